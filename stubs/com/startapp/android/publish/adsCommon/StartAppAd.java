/*
 * Stand-in for the StartApp ad SDK (an ad service, not rebuilt here): only the members that the
 * app calls, so that its code runs. It fetches and shows nothing.
 */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * A load always succeeds at once; showing a loaded rewarded video plays it to its end, and
 * showing a display ad reports it displayed, then hidden.
 */
public class StartAppAd {
    public enum AdMode { REWARDED_VIDEO }

    private final Ad ad = new Ad();
    private AdMode loadedMode;
    private VideoListener videoListener;

    public StartAppAd(Context context) {
    }

    /** No splash ad is shown. */
    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        loadedMode = mode;
        listener.onReceiveAd(ad);
    }

    public boolean showAd() {
        if (loadedMode == AdMode.REWARDED_VIDEO && videoListener != null) {
            videoListener.onVideoCompleted();
        }
        return true;
    }

    public boolean showAd(AdDisplayListener listener) {
        listener.adDisplayed(ad);
        listener.adHidden(ad);
        return true;
    }
}
