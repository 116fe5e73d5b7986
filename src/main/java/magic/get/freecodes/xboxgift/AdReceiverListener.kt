/*
 * Shows a StartApp ad as soon as it loads; the success and failure callbacks both dismiss
 * AppPrefs' progress dialog, so either outcome ends the loading spinner.
 */
package magic.get.freecodes.xboxgift

import com.startapp.android.publish.adsCommon.Ad
import com.startapp.android.publish.adsCommon.StartAppAd
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener

import unnamed.AppPrefs

class AdReceiverListener(private val startAd: StartAppAd) : AdEventListener {
    override fun onReceiveAd(ad: Ad) {
        startAd.showAd()
        AppPrefs.dismissProgressDialog()
    }

    override fun onFailedToReceiveAd(ad: Ad) {
        AppPrefs.dismissProgressDialog()
    }
}
