package com.lorrolin.common;

/**
 * The values that differ between apps built on these modules: which screens to start by name and
 * which ad units to use.
 */
public class Settings {
    public String homeScreenActivityPath;
    public String mainCoreActivity;
    public AdInfo currentAdInfo = new AdInfo();

    /** Ad ids; "0" stands for ads that are off. */
    public static class AdInfo {
        public String adMobAppId;
        public String adMobBannerAdUnit;
        public String adMobInterstitialAdUnit;
    }
}
