/*
 * Listener for the rewarded video ad. It shows the ad as soon as one loads, and in both outcomes
 * dismisses the progress dialog opened before loading.
 */
package magic.get.freecodes.xboxgift.App_Fragment

import com.startapp.android.publish.adsCommon.Ad
import com.startapp.android.publish.adsCommon.StartAppAd
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener
import unnamed.AppPrefs

class RewardAdListener(private val startAppAd: StartAppAd) : AdEventListener {
    override fun onReceiveAd(ad: Ad) {
        startAppAd.showAd()
        AppPrefs.dismissProgressDialog()
    }

    override fun onFailedToReceiveAd(ad: Ad) {
        AppPrefs.dismissProgressDialog()
    }
}
