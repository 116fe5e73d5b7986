/*
 * Starts the StartApp ad SDK once at application start, using the id held in AppPrefs.
 */
package magic.get.freecodes.xboxgift.App_UtilsData

import android.app.Application

import com.startapp.android.publish.adsCommon.StartAppSDK

import unnamed.AppPrefs

class Gift_AppClass:Application() {
    override fun onCreate() {
        super.onCreate()
        StartAppSDK.init(this,AppPrefs.startAppId,true)
    }
}
