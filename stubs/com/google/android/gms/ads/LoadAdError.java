// Stand-in for Google Mobile Ads (not served): the error of a failed load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** No ad network is reachable here, so every load ends with this error. */
    public static final LoadAdError NO_FILL = new LoadAdError(3, "No ad network in this build");

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
