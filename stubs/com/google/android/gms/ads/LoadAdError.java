// Stand-in written for this project, replacing Google Mobile Ads: no ad is ever served.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * The stand-in's only answer to a load: "no fill", posted to the main thread as the real SDK does.
 */
public final class LoadAdError {

    private LoadAdError() {
    }

    /** Used by every stand-in load method (not part of the real API). */
    public static void postNoFill(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError()));
    }
}
