/*
 * A waiting screen that may show an interstitial ad and then moves on to the activity whose class
 * name comes in the "arg_activity_path_to_ad" extra. onCreate posts a 6-second timer and, when ads
 * are allowed, starts loading an ad. The timer, a load failure, a dismissal, a failure to show and
 * the no-ad path can each end in checkThenCall, whose isshownAd flag lets only the first of them
 * run callback. callback either hands control to an editor module built by reflection or starts
 * the next activity with extras copied from the incoming intent and finishes. The IEditorMainPhoto
 * methods here have empty bodies or return null or false.
 */
package com.lorrolin.socialnetwork.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lorrolin.common.AppSettings;
import com.lorrolin.common.OnResumeListener;
import com.lorrolin.common.Settings;
import com.lorrolin.socialnetwork.R;

import java.lang.reflect.Constructor;

import lorrolin.com.editormodulecommon.IEditorMainPhoto;
import lorrolin.com.editormodulecommon.IEditorModule;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class AdActivity extends AppCompatActivity implements IEditorMainPhoto {
    /**
     * It is 0, so OR-ing it with a flag leaves just that flag.
     */
    public static final int DEFAULT_FLAGS = 0;
    ProgressBar progressBar;
    /**
     * Set by the first checkThenCall; it blocks any later continuation.
     */
    private boolean isshownAd = false;
    /**
     * Set once the ad appears and never cleared, so from then on the timer does nothing and only
     * the ad's close or failure callbacks continue.
     */
    private boolean adShownFullScreen = false;
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Delay in milliseconds before the timer tries to continue.
     */
    private static final int SPLASH_TIME_MS = 6000;


    private void callback() {

        try {
            // Auto-click path: the named class is built as an editor module and handed this
            // activity; this screen is not finished here.
            if (getIntent().getBooleanExtra("arg_is_auto_click", false)) {
                getFromString(getIntent().getStringExtra("arg_activity_path_to_ad")).onIconClick(this);
                return;
            }

            AppSettings.getInstance(this);
            // An unknown class name throws ClassNotFoundException, caught below; then no activity
            // starts and this screen stays open.
            Intent intent = new Intent(this, Class.forName(getIntent().getStringExtra("arg_activity_path_to_ad")));
            intent.putExtra("from_collage", false);

            intent.putExtra("arg_is_camera", false);

            intent.putExtra("contain_sticker", false);
            intent.putExtra("arg_is_gallery", true);

            // The collage extra is checked first, so when it and the mirror extra are both true
            // only the collage extras are copied.
            if (getIntent().getBooleanExtra("from_ad_to_collage", false)) {

                intent.putExtra("photo_id_list", getIntent().getLongArrayExtra("photo_id_list"));
                intent.putExtra("photo_orientation_list", getIntent().getIntArrayExtra("photo_orientation_list"));
                intent.putExtra("is_scrap_book", getIntent().getBooleanExtra("is_scrap_book", false));
                intent.putExtra("is_shape", getIntent().getBooleanExtra("is_shape", false));

                // Clear-top reuses a running instance of the target in this task and removes the
                // screens above it, rather than stacking a new one.
                intent.setFlags(DEFAULT_FLAGS | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            else if (getIntent().getBooleanExtra("from_ad_to_mirror", false)) {
                intent.putExtra("selectedImagePath", getIntent().getStringExtra("selectedImagePath"));
                intent.putExtra("isSession", getIntent().getBooleanExtra("isSession", false));
                intent.putExtra("MAX_SIZE", getIntent().getIntExtra("MAX_SIZE", 0));
                intent.setFlags(DEFAULT_FLAGS | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

            startActivity(intent);
            // Finishing keeps Back from returning to this screen.
            finish();
        } catch (ClassNotFoundException e) {
            Log.d("aaaaaaaa", "e=" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void checkThenCall() {
        // The first caller wins: if the ad fails to load at 2 seconds, callback runs then, and the
        // timer at 6 seconds finds the flag already set.
        if (!isshownAd) {
            isshownAd = true;
            callback();
        }
    }


    public static IEditorModule getFromString(String source) {

        IEditorModule ieditormodule = null;

        Log.d("mmmm22=", "" + source);

        try {
            Class<?> clazz = Class.forName(source);
            // Use the empty constructor
            Constructor<?> constructor = clazz.getConstructor();
            ieditormodule = (IEditorModule) constructor.newInstance();
        } catch (Exception ex) {
            Log.d("mmmm=", "" + ex.getMessage());
        }
        return ieditormodule;

    }

    @Override
    public ImageViewTouch getImageViewCenter() {
        return null;
    }

    @Override
    public void closeFromModule(IEditorModule mSplash) {

    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network, or when one exists but is not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public Dialog getLoadingDialog(Context context, int title, boolean cancelable) {
        return null;
    }

    @Override
    public boolean isFromCamera() {
        return false;
    }

    @Override
    public void changeMenuToAccept() {

    }

    @Override
    public void changeMenuToSave() {

    }

    @Override
    public boolean isAcceptExist() {
        return false;
    }

    @Override
    public void acceptFinished() {

    }

    @Override
    public void setControlLineVisible() {

    }

    @Override
    public void setInitialFragments() {

    }

    @Override
    public void changeMainBitmap(Bitmap mBitmap) {

    }

    @Override
    public void changeBottomFragment(Fragment fragment) {

    }

    @Override
    public void changeMiddleFragment(Fragment fragment) {

    }

    @Override
    public void setOnResumeListener(OnResumeListener onResumeListener) {

    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    protected void onDestroy() {
        // A screen that is gone starts no next screen.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_ad_activity);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        isshownAd = false;
        adShownFullScreen = false;

        mHandler = new Handler();
        // The timer is posted before the ad request, so the screen moves on after 6 seconds even
        // if loading neither succeeds nor fails, unless the ad is on screen by then.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // Continue unless the ad is currently on screen
                if (!adShownFullScreen) {
                    checkThenCall();
                }
            }
        };

        mHandler.postDelayed(mRunnable, SPLASH_TIME_MS);

        // The extra defaults to 1, so an ad is tried unless the caller passes 0, and only with a
        // connected network.
        if (getIntent().getIntExtra("arg_activity_show_to_ad", 1) != 0
                && isNetworkAvailable()) {
            Settings settings = AppSettings.getInstance(this);
            // An ad unit of "0" turns the ad off and leads to the immediate continue below.
            if (!"0".equals(settings.currentAdInfo.adMobInterstitialAdUnit)) {
                final AdRequest adRequest = new AdRequest.Builder().build();
                try {
                    InterstitialAd.load(this, settings.currentAdInfo.adMobInterstitialAdUnit, adRequest, new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    // The ad is shown as soon as it loads, whatever time is left
                                    // on the timer.
                                    interstitialAd.show(AdActivity.this);
                                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            checkThenCall();
                                        }

                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            Log.d("TAG", "The ad was dismissed.");
                                            checkThenCall();
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Called when fullscreen content is shown.
                                            Log.d("TAG", "The ad was shown.");
                                            adShownFullScreen = true;
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    checkThenCall();
                                }
                            }
                    );
                    // Once loading has started, continuing is left to the load callbacks and the
                    // timer.
                    return;
                } catch (Exception | Error ex) {

                }
            }
        }
        // Reached when ads are off, there is no network, or starting the load threw; continues at
        // once.
        checkThenCall();


    }
}
