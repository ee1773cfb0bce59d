package com.lorrolin.common.sticker.util;

import java.util.List;

/** List checks for the sticker views. */
public class ListUtil {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
