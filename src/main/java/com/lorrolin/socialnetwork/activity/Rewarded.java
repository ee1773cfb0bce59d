/*
 * Converts a bitmap to its HDR version on a worker thread while a non-cancelable progress dialog
 * is shown, then delivers the result on the UI thread. The constructor posts the dialog; run,
 * executed once the thread is started, calls the native filter and posts the callback, which hides
 * the dialog afterwards. The show and hide helpers pass Thread objects to runOnUiThread, which
 * only calls their run method on the UI thread and does not start them.
 */
package com.lorrolin.socialnetwork.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.lorrolin.socialnetwork.R;
import com.lorrolin.socialnetwork.utils.NativeHDRFunc;

class Rewarded extends Thread {
    private ProgressDialog pDialog;
    Activity mContext;
    private Bitmap originalBitmap = null, hdrBitmap = null;
    private RewardedOnTaskCompleted onTaskCompleted = null;

    public Rewarded(Bitmap bitmap, RewardedOnTaskCompleted onTaskCompleted, Activity context) {
        this.originalBitmap = bitmap;
        this.onTaskCompleted = onTaskCompleted;
        this.mContext = context;
        showDialog();
    }

    public void hideDialog() {
        Thread thread = new Thread(new Runnable() {
            // 创建一个线程对象

            public void run() {

                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }


            }
        });

        mContext.runOnUiThread(thread);

    }

    public void run() {
        if (originalBitmap != null) {
            hdrBitmap = NativeHDRFunc.changeToHDR(originalBitmap);
        }

        mContext.runOnUiThread(new Runnable() {
            public void run() {
                // Falls back to the original when the filter yields null; when both are null the
                // callback receives null.
                if (hdrBitmap == null && originalBitmap != null) {
                    onTaskCompleted.onTaskCompleted(originalBitmap);
                } else {
                    onTaskCompleted.onTaskCompleted(hdrBitmap);
                }

                hideDialog();
            }
        });
    }

    public void showDialog() {
        Thread thread = new Thread(new Runnable() {
            // 创建一个线程对象

            public void run() {
                pDialog = ProgressDialog.show(
                        mContext,
                        mContext.getResources().getString(R.string.text_dialog_splash_title_1),
                        mContext.getResources().getString(R.string.text_dialog_splash_massage_converting)
                );
                pDialog.setCancelable(false);

            }
        });

        mContext.runOnUiThread(thread);

    }
}
