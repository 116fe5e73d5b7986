/*
 * Keeps the app's shared state in a companion object: preference key names, coin amounts, prize
 * tables, and helpers for SharedPreferences, connectivity, ads, a progress dialog and an error
 * toast. Instances are only reward and weight pairs, which createLuckySpinList gathers into a
 * fixed twelve-entry list. Preferences always go to the private file named by prefsFileName, and
 * values are strings only. The dialog and its progress bar live in companion fields so that
 * dismissProgressDialog can close what showProgressDialog opened.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.view.View
import android.view.Window
import android.widget.ProgressBar

import com.startapp.android.publish.adsCommon.Ad
import com.startapp.android.publish.adsCommon.StartAppAd
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener

import magic.get.freecodes.xboxgift.R

/**
 * Pairs a coin reward with its lucky-spin weight. The init block copies the constructor values
 * into read-only properties.
 */
class AppPrefs(reward: Int, probability: Float) {

    val reward:Int
    val probability:Float

    init {
        this.reward = reward
        this.probability = probability
    }

    companion object {
        /**
         * These companion fields are shared across the whole process, and each helper below
         * overwrites them, so they hold whatever the last call set.
         */
        lateinit var progressBar : ProgressBar
        lateinit var sharedPrefs: SharedPreferences
        lateinit var prefsEditor:SharedPreferences.Editor
        lateinit var luckySpinList : MutableList<AppPrefs>

        //PROPERTIES AND KEYS USED FOR INTERNAL STORAGE
        val startAppId = "YOUR_STARTAPP_APP_ID"
        val prefsFileName = "SharedPref"
        val coinKey = "App_Coin"
        val emailKey = "Email"
        val emailValueKey = "Email_Value"
        val bonusTaskTimeKey = "BonusTask_Time"
        val bonusTaskTimeLeftKey = "BonusTask_Time_Left_Value"
        val greatVideoTimeKey = "GreatVideo_Time"
        val greatVideoTimeLeftKey = "GreatVideo_Time_Left_Value"
        val spinCoinsMax = 200
        val spinCoinsMin = 50
        val luckySpinTimeLeftKey = "LuckySpin_Time_Left_Value"
        val luckySpinTimeKey = "LuckySpin_Time"
        val luckySpinLeftKey = "LuckySpin_Left_Value"

        val firstNameKey = "FirstName"
        val lastNameKey = "LastName"
        val countryKey = "Country"
        val mobileNumberKey = "MobileNumber"

        val completeProfileValueKey = "CompleteProfile_Value"
        val completeProfileInfoKey = "CompleteProfile_Info"
        val completeProfileCoins = 100

        val referralCoins = 250
        val referralCodeKey = "ReferralCode_Value"

        val welcomeGiftCoins = 100
        val welcomeGiftKey = "WelcomeGift_Value"

        lateinit var progressDialog:Dialog
        /**
         * Parallel arrays: each label pairs with the amount at the same index, e.g. "$10" with
         * "15000", so both arrays must keep the same length and order.
         */
        val prizeLabels = arrayOf("$10", "$15", "$20", "$25", "$50", "$75")
        val prizeAmounts = arrayOf("15000", "20000", "25000", "30000", "45000", "65000")

        fun showStartAppAd(activityContext: Context) {
            val startAppAd = StartAppAd(activityContext)
            // All four callbacks are empty, so the caller gets no signal about whether the ad was
            // shown, hidden or clicked.
            startAppAd.showAd(object : AdDisplayListener {
                override fun adHidden(ad: Ad) {

                }

                override fun adDisplayed(ad: Ad) {

                }

                override fun adClicked(ad: Ad) {}

                override fun adNotDisplayed(ad: Ad) {}
            })
        }

        fun isConnected(c: Context): Boolean {
            val conMgr = c.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = conMgr.activeNetworkInfo

            // A network that is still connecting counts as connected. With no active network the
            // info is null and the result is false.
            return activeNetwork != null && activeNetwork.isConnectedOrConnecting
        }

        fun showNoInternetToast(c: Context) {
            val toast = CustomToast.makeToast(c, "Internet Connection Required", 5000, CustomToast.TYPE_ERROR, true)
            toast.show()
        }

        fun showProgressDialog(c:Context){
            // Each call creates a new Dialog and overwrites progressDialog, so
            // dismissProgressDialog closes only the most recent one.
            progressDialog=Dialog(c)
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog.setContentView(R.layout.gift_progressbar)
            // Back presses and outside taps cannot close it, so only dismissProgressDialog does.
            progressDialog.setCancelable(false)
            progressBar=progressDialog.findViewById<View>(R.id.progressbar_zone) as ProgressBar
            progressDialog.show()
        }

        fun dismissProgressDialog(){
            // Precondition: showProgressDialog must have run first, because progressBar and
            // progressDialog are lateinit and reading them earlier throws.
            if (progressBar!=null)
                progressDialog.dismiss()
        }

        fun savePref(context: Context, key: String, value: String) {
            sharedPrefs=context.getSharedPreferences(prefsFileName,Context.MODE_PRIVATE)
            prefsEditor=sharedPrefs.edit()
            prefsEditor.putString(key,value)
            // commit writes synchronously on the calling thread before returning.
            prefsEditor.commit()
        }

        /**
         * The third argument is returned when the key has never been saved.
         */
        fun getPref(context: Context, key: String, value: String):String?{
            sharedPrefs=context.getSharedPreferences(prefsFileName,Context.MODE_PRIVATE)
            return sharedPrefs.getString(key,value)
        }

        /**
         * Each call replaces the shared list with a fresh one, so entries never pile up across
         * calls. The list returned is that same shared object.
         */
        fun createLuckySpinList():MutableList<AppPrefs>{
            luckySpinList= mutableListOf()
            populateLuckySpinList()
            return luckySpinList
        }

        private fun populateLuckySpinList(){
            // Entry order is fixed: index 0 is 110 coins at weight 0.05 and index 11 is 100 coins
            // at 0.01. The entries for 120 and 40 carry the highest weight, 0.4 each.
            luckySpinList.add(AppPrefs(110,0.05f))
            luckySpinList.add(AppPrefs(120,0.4f))
            luckySpinList.add(AppPrefs(10,0.1f))
            luckySpinList.add(AppPrefs(20,0.05f))
            luckySpinList.add(AppPrefs(30,0.05f))
            luckySpinList.add(AppPrefs(40,0.4f))
            luckySpinList.add(AppPrefs(50,0.04f))
            luckySpinList.add(AppPrefs(60,0.01f))
            luckySpinList.add(AppPrefs(70,0.05f))
            luckySpinList.add(AppPrefs(80,0.05f))
            luckySpinList.add(AppPrefs(90,0.04f))
            luckySpinList.add(AppPrefs(100,0.01f))
        }
    }
}
