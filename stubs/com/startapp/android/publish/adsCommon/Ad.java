/*
 * Stand-in for the StartApp ad SDK (an ad service, not rebuilt here): only the members that the
 * app calls, so that its code runs. It fetches and shows nothing.
 */
package com.startapp.android.publish.adsCommon;

public class Ad {
}
