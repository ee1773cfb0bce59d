/*
 * Keeps one process-wide holder for the next interstitial ad, plus a flag for whether it has been
 * shown. initInterstitialAd refreshes the consent information and reports whether privacy options
 * are required to a listener set beforehand. It then calls generate, which loads an ad into the
 * holder. A failed consent update skips the report but still loads an ad.
 */
package com.lorrolin.common;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Holds the preloaded interstitial that AdActivity2 shows, and reports after the consent update
 * whether the privacy options entry has to be offered.
 */
public class ADSingleton {
    /**
     * Created lazily, under the class lock, by getInstance.
     */
    private static ADSingleton instance;
    private InterstitialAd mInterstitialAd;
    private boolean isShown = false;
    private IPrivacyOptionsRequirementStatus privacyOptionsRequirementStatus;

    public static synchronized ADSingleton getInstance() {
        if (instance == null) {
            instance = new ADSingleton();
        }
        return instance;
    }

    public void setPrivacyOptionsRequirementStatus(IPrivacyOptionsRequirementStatus status) {
        privacyOptionsRequirementStatus = status;
    }

    /** Updates the consent information, reports the privacy status, then preloads an ad. */
    public void initInterstitialAd(Activity activity) {
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(), () -> {
            // The status is reported only if a listener was set before the update completes.
            if (privacyOptionsRequirementStatus != null) {
                privacyOptionsRequirementStatus.status(consentInformation.getPrivacyOptionsRequirementStatus()
                        == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED);
            }
            generate(activity);
        }, formError -> generate(activity));
    }

    public InterstitialAd getmInterstitialAd() {
        return mInterstitialAd;
    }

    public boolean isShown() {
        return isShown;
    }

    public void setIsShown(boolean isShown) {
        this.isShown = isShown;
    }

    /** Loads the next interstitial; an ad unit of "0" means ads are off. */
    public void generate(Activity activity) {
        String adUnit = AppSettings.getInstance(activity).currentAdInfo.adMobInterstitialAdUnit;
        // With ads off, the held ad and isShown stay as they were.
        if ("0".equals(adUnit)) {
            return;
        }
        InterstitialAd.load(activity, adUnit, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                // Each newly loaded ad starts unshown, whatever the flag held for the previous
                // one.
                isShown = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load drops any earlier ad, so getmInterstitialAd returns null until a
                // later load succeeds.
                mInterstitialAd = null;
            }
        });
    }
}
