package com.lorrolin.common;

/** Marks the editor screens that the main editor hands a photo to and that hand it back on leaving. */
public interface LZActivityOnResume {
}
