/*
 * Runs a screen where the user watches a rewarded video ad and is then credited coins. Tapping the
 * watch button checks connectivity, shows a progress dialog and loads a rewarded ad. The load
 * listener shows the ad and clears the progress dialog. When the video completes, a dialog opens
 * whose Done button adds coins to a stored preference and refreshes the on-screen count.
 */
package magic.get.freecodes.xboxgift

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.startapp.android.publish.adsCommon.Ad
import com.startapp.android.publish.adsCommon.StartAppAd
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener

import unnamed.AppPrefs

class Gift_EpicVideoActivity : AppCompatActivity() {

    internal lateinit var context: Context
    internal lateinit var tvDone: TextView
    internal lateinit var epicVideoDialog: Dialog

    @BindView(R.id.tv_activity_title)
    internal lateinit var tv_activity_title: TextView

    @BindView(R.id.tv_coin)
    internal lateinit var tv_coin: TextView

    @BindView(R.id.tv_epic_watch_video)
    internal lateinit var tv_epic_watch_video: TextView

    @BindView(R.id.lv_activity_back)
    internal lateinit var lv_activity_back: LinearLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.gift_epicvideoactivity)
        // Binding must follow setContentView so the @BindView fields find their views; they stay
        // unset before this call.
        ButterKnife.bind(this)

        context = this@Gift_EpicVideoActivity

        tv_activity_title.setText("Epic Video Task")

        showStartAppAd()
    }


    private fun showStartAppAd() {

        AppPrefs.showStartAppAd(context)
    }


    @OnClick(R.id.lv_activity_back, R.id.tv_epic_watch_video)
    protected fun onClick(aView: View) = if (aView.id == R.id.lv_activity_back) {
        finish()
    } else if (aView.id == R.id.tv_epic_watch_video) {

        if (AppPrefs.isConnected(context)) {
            showRewardedVideo()
        } else {
            AppPrefs.showNoInternetToast(context)
        }
    } else {
    }

    private fun showRewardedVideo() {
        AppPrefs.showProgressDialog(context)

        val startAppAd = StartAppAd(context)

        // Coins are granted only through this completion callback, not when the ad is received.
        startAppAd.setVideoListener { showWinDialog() }

        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, RewardedAdListener(startAppAd))
    }


    private fun showWinDialog() {
        epicVideoDialog = Dialog(context)
        epicVideoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        epicVideoDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        epicVideoDialog.setContentView(R.layout.gift_epicvideo_win_coins)
        // The dialog can't be dismissed with back or an outside tap, so the Done button is its
        // only exit.
        epicVideoDialog.setCancelable(false)

        tvDone = epicVideoDialog.findViewById(R.id.tv_epic_video_win_done) as TextView

        tvDone.setOnClickListener {
            epicVideoDialog.dismiss()

            addCoinsReward()
        }
        epicVideoDialog.show()
    }

    private fun addCoinsReward() {

        // The stored count is a string. For example, "40" plus a spinCoinsMin of 10 is saved as
        // "50". A non-numeric stored value makes parseInt throw.
        val coins = Integer.parseInt(AppPrefs.getPref(context, AppPrefs.coinKey, "0")) + AppPrefs.spinCoinsMin
        AppPrefs.savePref(context, AppPrefs.coinKey, "" + coins)
        tv_coin.setText("" + AppPrefs.getPref(context, AppPrefs.coinKey, "0")!!)
    }


    override fun onResume() {
        super.onResume()
        // The count is re-read on every resume, so it reflects the stored value whenever the
        // screen returns.
        tv_coin.setText("" + AppPrefs.getPref(context, AppPrefs.coinKey, "0")!!)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The class is nested, not inner, so it holds only the ad and no reference to the activity.
     */
    private class RewardedAdListener(private val startAppAd: StartAppAd) : AdEventListener {

        override fun onReceiveAd(ad: Ad) {
            startAppAd.showAd()
            // The progress dialog is closed on both the success and failure paths, so the spinner
            // never stays up.
            AppPrefs.dismissProgressDialog()
        }

        override fun onFailedToReceiveAd(ad: Ad) {
            AppPrefs.dismissProgressDialog()
        }
    }
}
