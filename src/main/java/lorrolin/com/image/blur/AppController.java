/*
 * Application subclass that sets up process-wide state once per process. It installs MultiDex when
 * the base context attaches. In onCreate it stores itself and the application context in static
 * fields, saves a user key for two specific package names, enables vector drawable compat and
 * starts the Mobile Ads SDK unless the configured AdMob app ID is "0". getAppSettings creates one
 * BlurAppSettings on first use and returns that object on every later call.
 */
package lorrolin.com.image.blur;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lorrolin.common.AppSettingCommon;
import com.lorrolin.common.AppSettings;
import com.lorrolin.common.Settings;
import com.lorrolin.common.Utils;

import java.util.Map;

import settings.BlurAppSettings;

public class AppController extends Application implements AppSettingCommon {
    private static AppController instance;
    public static Context appContext;
    BlurAppSettings appSettings = null;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so that classes in secondary dex
        // files can be loaded by any code that runs afterwards.
        MultiDex.install(this);
    }

    @Override
    public Settings getAppSettings() {
        // The settings object is built only on the first call, and later calls return the same
        // instance.
        if (appSettings == null) {
            appSettings = new BlurAppSettings();
        }
        return appSettings;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The key is saved only when the package name equals one of the two listed IDs and
        // Utils.getUserKey returns null, so an existing key is not replaced.
        if ("com.example.whatsapp.sticker.maker.status.video".equals(getApplicationContext().getPackageName()) || "com.example.whatsapp.sticker.maker".equals(getApplicationContext().getPackageName())) {
            if (Utils.getUserKey(this) == null) {
                Utils.saveUserKey(this);
            }
        }

        Log.d("AppController", "AppController");
        // appContext stays null until this line runs, so code that reads the static field earlier
        // gets null.
        appContext = getApplicationContext();

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        String admobID = AppSettings.getInstance(this).currentAdInfo.adMobAppId;

        // When the configured app ID is exactly the string "0", the ads SDK is never initialized.
        if (!"0".equals(admobID)) {

            MobileAds.initialize(
                    this,
                    new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                            // The completion callback only logs each adapter's name, description
                            // and latency and does not change any state.
                            Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                            for (String adapterClass : statusMap.keySet()) {
                                AdapterStatus status = statusMap.get(adapterClass);
                                Log.d(
                                        "MyApp",
                                        String.format(
                                                "Adapter name: %s, Description: %s, Latency: %d",
                                                adapterClass, status.getDescription(), status.getLatency()));
                            }
                        }
                    });
        }
    }


}
