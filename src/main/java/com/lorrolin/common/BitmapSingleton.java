/*
 * Shares two bitmap references across screens through one eagerly created instance. The setters
 * store the reference they are given, so a caller that recycles or alters that bitmap changes what
 * every reader gets.
 */
package com.lorrolin.common;

import android.graphics.Bitmap;

/** Holds the current and the original working bitmap in memory. */
public class BitmapSingleton {
    private static final BitmapSingleton instance = new BitmapSingleton();
    private Bitmap currentBitmap;
    private Bitmap originalBitmap;

    public static BitmapSingleton getInstance() {
        return instance;
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public void setCurrentBitmap(Bitmap currentBitmap) {
        this.currentBitmap = currentBitmap;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public void setOriginalBitmap(Bitmap originalBitmap) {
        this.originalBitmap = originalBitmap;
    }
}
