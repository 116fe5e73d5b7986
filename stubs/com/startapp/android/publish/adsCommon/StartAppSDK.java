/*
 * Stand-in for the StartApp ad SDK (an ad service, not rebuilt here): only the members that the
 * app calls, so that its code runs. It fetches and shows nothing.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {
    private StartAppSDK() {
    }

    /** Nothing to set up: the stand-in serves its ads without an account. */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
