package com.lorrolin.common;

import android.graphics.Bitmap;

/** Called with the bitmap that a StoreManager read or write ends with. */
public interface IFileFinished {
    void finish(Bitmap bitmap);
}
