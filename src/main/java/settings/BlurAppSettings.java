package settings;

import com.lorrolin.common.Settings;

/** This app's settings: its home screen, its main editor and its ad units (all off). */
public class BlurAppSettings extends Settings {
    public BlurAppSettings() {
        homeScreenActivityPath = "lorrolin.com.image.blur.HomeScreenActivity";
        mainCoreActivity = "lorrolin.com.editorcore.MainCoreActivity";
        currentAdInfo.adMobAppId = "0";
        currentAdInfo.adMobBannerAdUnit = "0";
        currentAdInfo.adMobInterstitialAdUnit = "0";
    }
}
