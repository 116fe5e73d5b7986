/*
 * Runs the earn-coins screen: when it is created it checks a saved welcome key, and while that key
 * is empty it credits a welcome bonus and shows a dialog. Each tapped tile acts only when
 * AppPrefs.isConnected reports a connection and otherwise shows a no-internet toast; most tiles
 * open another activity. The dialog's video button loads a StartApp rewarded video behind a
 * progress dialog. The coin balance is kept as a string preference and sent to the hosting
 * Gift_MainActivity after the bonus is added. ButterKnife binds the views in onCreateView and
 * onDestroyView releases them.
 */
package magic.get.freecodes.xboxgift.App_Fragment

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.startapp.android.publish.adsCommon.Ad
import com.startapp.android.publish.adsCommon.StartAppAd
import com.startapp.android.publish.adsCommon.VideoListener
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener

import magic.get.freecodes.xboxgift.Gift_BonusTaskActivity
import magic.get.freecodes.xboxgift.Gift_CompleteProfileActivity
import magic.get.freecodes.xboxgift.Gift_EpicVideoActivity
import magic.get.freecodes.xboxgift.Gift_GreatVideoActivity
import magic.get.freecodes.xboxgift.Gift_InviteFriendsActivity
import magic.get.freecodes.xboxgift.Gift_MainActivity
import magic.get.freecodes.xboxgift.Gift_SpecialOfferActivity
import magic.get.freecodes.xboxgift.R

import unnamed.AppPrefs
import unnamed.CustomToast

class Gift_EarnCoin : Fragment() {

    /**
     * Set from the hosting activity in onCreateView; being lateinit, any read before the first
     * onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context
    lateinit var rootView: View

    @BindView(R.id.iv_epic_video)
    lateinit var iv_epic_video: ImageView

    @BindView(R.id.iv_great_video)
    lateinit var iv_great_video: ImageView

    @BindView(R.id.iv_invite_friends)
    lateinit var iv_invite_friends: ImageView

    @BindView(R.id.iv_profile_task)
    lateinit var iv_profile_task: ImageView

    @BindView(R.id.iv_rate_us)
    lateinit var iv_rate_us: ImageView

    @BindView(R.id.iv_special_offer)
    lateinit var iv_special_offer: ImageView

    @BindView(R.id.tv_app_of_the_day)
    lateinit var tv_app_of_the_day: TextView

    @BindView(R.id.tv_bonus_task)
    lateinit var tv_bonus_task: TextView

    /**
     * Only showWelcomeDialog creates this, which is why onDestroyView checks isInitialized before
     * dismissing it.
     */
    lateinit var welcomeGiftDialog: Dialog

    lateinit var tvWelcomeVideo: TextView
    lateinit var tvWelcomeDone: TextView

    lateinit var unbinder: Unbinder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        rootView = inflater.inflate(R.layout.gift_earncoin, container, false)
        unbinder = ButterKnife.bind(this, rootView)
        // The !! throws if the fragment has no activity when its view is created.
        appContext = activity!!


        // The !! throws if getPref returns null, so a non-null result is required before the
        // empty-string check below.
        val getFirstWelcomeKey = AppPrefs.getPref(appContext, AppPrefs.welcomeGiftKey, "")!!

        // the welcome gift is shown only until its key has been saved
        if (getFirstWelcomeKey.equals("", true)) {
            showWelcomeDialog()
        }

        return rootView
    }


    /**
     * Each id listed here needs a matching case in the when below; an id without one falls into
     * the empty else branch and does nothing.
     */
    @OnClick(R.id.iv_epic_video, R.id.iv_great_video, R.id.iv_invite_friends, R.id.iv_profile_task, R.id.iv_rate_us, R.id.iv_special_offer, R.id.tv_app_of_the_day, R.id.tv_bonus_task)
    protected fun onClick(aView: View) {

        when (aView.id) {
            R.id.iv_epic_video -> {
                if (AppPrefs.isConnected(appContext)) {
                    startActivity(Intent(appContext, Gift_EpicVideoActivity::class.java))
                } else {
                    AppPrefs.showNoInternetToast(appContext)
                }
            }

            R.id.iv_great_video -> {
                if (AppPrefs.isConnected(appContext)) {
                    startActivity(Intent(appContext, Gift_GreatVideoActivity::class.java))
                } else {
                    AppPrefs.showNoInternetToast(appContext)
                }
            }

            R.id.iv_invite_friends -> {
                if (AppPrefs.isConnected(appContext)) {
                    startActivity(Intent(appContext, Gift_InviteFriendsActivity::class.java))
                } else {
                    AppPrefs.showNoInternetToast(appContext)
                }
            }

            R.id.iv_profile_task -> {
                if (AppPrefs.isConnected(appContext)) {
                    startActivity(Intent(appContext, Gift_CompleteProfileActivity::class.java))
                } else {
                    AppPrefs.showNoInternetToast(appContext)
                }
            }

            R.id.iv_rate_us -> {

                if (AppPrefs.isConnected(appContext)) {
                    try {
                        // The web URL is tried first, and the market: scheme is used only when no
                        // activity can handle it and ActivityNotFoundException is thrown.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity!!.packageName)))
                    } catch (exp: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity!!.packageName)))
                    }
                } else {
                    AppPrefs.showNoInternetToast(appContext)
                }
            }

            R.id.iv_special_offer -> {
                if (AppPrefs.isConnected(appContext)) {
                    startActivity(Intent(appContext, Gift_SpecialOfferActivity::class.java))
                } else {
                    AppPrefs.showNoInternetToast(appContext)
                }
            }

            R.id.tv_app_of_the_day -> {
                if (AppPrefs.isConnected(appContext)) {
                    // This tile opens nothing; with a connection it only shows a fixed error
                    // toast.
                    CustomToast.makeToast(appContext, "Today app offer not available right now. please try to next day", 4000, CustomToast.TYPE_ERROR, true).show()

                } else {
                    AppPrefs.showNoInternetToast(appContext)
                }
            }

            R.id.tv_bonus_task -> {
                if (AppPrefs.isConnected(appContext)) {
                    startActivity(Intent(appContext, Gift_BonusTaskActivity::class.java))
                } else {
                    AppPrefs.showNoInternetToast(appContext)
                }
            }

            else -> {

            }
        }
    }

    private fun showWelcomeDialog() {
        // The bonus is credited when the dialog opens, and the welcome key is saved with it, so
        // leaving before a button is tapped neither opens it again nor credits it twice.
        addCoinsAndRefresh()
        // Because this value is written before the dialog is built, the next onCreateView finds
        // the key set and skips this method; the button handlers write the same value again, which
        // leaves it unchanged.
        AppPrefs.savePref(appContext, AppPrefs.welcomeGiftKey, "1")

        // Each call builds a new Dialog and replaces any earlier reference held in
        // welcomeGiftDialog.
        welcomeGiftDialog = Dialog(appContext)
        welcomeGiftDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        welcomeGiftDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        welcomeGiftDialog.setContentView(R.layout.gift_welcomegift)
        // With back and outside taps disabled, the dialog can only close through one of the two
        // buttons.
        welcomeGiftDialog.setCancelable(false)

        // These lookups work only after setContentView, so they must stay after it; if an id is
        // missing, the non-null cast throws.
        tvWelcomeVideo = welcomeGiftDialog.findViewById<View>(R.id.tv_welcome_gift_video) as TextView
        tvWelcomeDone = welcomeGiftDialog.findViewById<View>(R.id.tv_welcome_gift_done) as TextView

        tvWelcomeDone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                welcomeGiftDialog.dismiss()
                AppPrefs.savePref(appContext, AppPrefs.welcomeGiftKey, "1")
            }
        })

        tvWelcomeVideo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                welcomeGiftDialog.dismiss()
                AppPrefs.savePref(appContext, AppPrefs.welcomeGiftKey, "1")

                // Both load callbacks dismiss this progress dialog, so it closes whether or not an
                // ad arrives.
                AppPrefs.showProgressDialog(appContext)
                val startAppAd = StartAppAd(appContext)
                // The completion callback is empty, so finishing the video credits nothing here;
                // the only coins tied to this dialog are those added before it opened.
                startAppAd.setVideoListener(object : VideoListener {
                    override fun onVideoCompleted() {

                    }
                })
                startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, object : AdEventListener {
                    override fun onReceiveAd(ad: Ad) {
                        // showAd is called before dismissProgressDialog, so the ad is asked to
                        // show while the progress dialog is still up.
                        startAppAd.showAd()
                        AppPrefs.dismissProgressDialog()
                    }

                    override fun onFailedToReceiveAd(ad: Ad) {
                        AppPrefs.dismissProgressDialog()

                    }
                })
            }

        })
        welcomeGiftDialog.show()
    }

    private fun addCoinsAndRefresh() {

        // The balance is stored as a decimal string and defaults to "0" when absent; the !! throws
        // on null, and toInt throws NumberFormatException if the stored text is not a plain
        // integer.
        val coinPref = AppPrefs.getPref(appContext, AppPrefs.coinKey, "0")

        // For example, a stored "120" with a welcomeGiftCoins of 50 gives 170, which is saved as
        // the string "170".
        var updatedAmount = coinPref!!.toInt() + AppPrefs.welcomeGiftCoins
        // The activity is given the value read back from preferences rather than updatedAmount;
        // the cast throws ClassCastException if any activity other than Gift_MainActivity hosts
        // this fragment.
        AppPrefs.savePref(appContext, AppPrefs.coinKey, "" + updatedAmount)
        (activity as Gift_MainActivity).updateCoin("" + AppPrefs.getPref(activity!!, AppPrefs.coinKey, "0")!!)
    }

    /**
     * Views are released here, so bound fields must not be touched until the next onCreateView.
     * A welcome dialog still open goes with them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The check covers the case where the welcome key was already set and no dialog was ever
        // built; dismissing stops an open dialog from outliving the fragment's views.
        if (this::welcomeGiftDialog.isInitialized) welcomeGiftDialog.dismiss()
        // Releases the ButterKnife bindings made in onCreateView, so the bound view fields point
        // at no views until the next bind.
        unbinder.unbind()
    }
}
