package com.lorrolin.socialnetwork.activity;

import android.graphics.Bitmap;

/** Told, on the UI thread, of the picture that Rewarded made. */
interface RewardedOnTaskCompleted {
    void onTaskCompleted(Bitmap bitmap);
}
