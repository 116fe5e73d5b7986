/*
 * Shows a screen for sharing one fixed invitation text in four ways: a system share chooser, three
 * specific social apps chosen by package name, or a copy to the clipboard. onCreate inflates the
 * layout, binds the views with ButterKnife, shows an ad through AppPrefs and builds shareMessage
 * once. Every path in onClick reads that same string. The targeted shares first ask isAppInstalled
 * whether the package exists, and show an error toast if it does not. onResume reloads the coin
 * counter from the stored preferences each time the screen comes back to the foreground.
 */
package magic.get.freecodes.xboxgift

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import unnamed.AppPrefs
import unnamed.CustomToast

class Gift_InviteFriendsActivity : AppCompatActivity() {

    @BindView(R.id.lv_activity_back)
    lateinit var lv_activity_back: LinearLayout
    @BindView(R.id.iv_copy_invite_code)
    lateinit var iv_copy_invite_code: ImageView
    @BindView(R.id.tv_coin)
    lateinit var tv_coin: TextView
    @BindView(R.id.tv_activity_title)
    lateinit var tv_activity_title: TextView
    @BindView(R.id.iv_moreapps)
    lateinit var iv_moreapps: ImageView
    @BindView(R.id.iv_twitter)
    lateinit var iv_twitter: ImageView
    @BindView(R.id.iv_facebook)
    lateinit var iv_facebook: ImageView
    @BindView(R.id.iv_whatsapp)
    lateinit var iv_whatsapp: ImageView
    @BindView(R.id.tv_invite_code)
    lateinit var tv_invite_code: TextView

    /**
     * Holds the activity itself, set in onCreate, and is used for toasts, preference reads and the
     * clipboard service.
     */
    lateinit var context: Context
    /**
     * Built once in onCreate, and clicks can only arrive after that, so this lateinit value is
     * always set before any branch of onClick reads it.
     */
    lateinit var shareMessage: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because the platform rejects window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.gift_invitefriends_activity)
        // Binding must follow setContentView because ButterKnife looks the ids up in the inflated
        // layout; until then the @BindView fields are uninitialised.
        ButterKnife.bind(this)
        context = this

        tv_activity_title.text = "Invite Friends"

        showStartAppAd()

        // Joins the app name, a fixed invitation text and a store link that ends in this app's own
        // packageName, so the link follows whatever id the app is installed under.
        shareMessage = resources.getString(R.string.app_name) +
                "\nEnter this Invitation Code \"Xbw78L\" Our Best Online Free Gift Cards For Xbox Application for Android.You win \$5,\$10,\$15,\$25,\$100 and more " +
                "gift cards just Install application within using this invite code get 250" +
                " Bonus Coins." +
                "\nGet it here:-\n\n https://play.google.com/store/apps/details?id=" +
                packageName
    }

    private fun showStartAppAd() {
        AppPrefs.showStartAppAd(context)
    }

    /**
     * ButterKnife attaches this one handler to all six ids, and the when below dispatches on
     * view.id; any other id falls into the empty else.
     */
    @OnClick(R.id.lv_activity_back, R.id.iv_moreapps, R.id.iv_twitter, R.id.iv_facebook, R.id.iv_whatsapp, R.id.iv_copy_invite_code)
    protected fun onClick(view: View) {

        when (view.id) {

            R.id.lv_activity_back -> {

                finish()
            }
            R.id.iv_moreapps -> {

                // Despite the id, this branch opens the system chooser over every app that accepts
                // text/plain, rather than a single target app.
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.setType("text/plain")
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                startActivity(Intent.createChooser(sharingIntent, resources.getString(R.string.app_name)))

            }
            R.id.iv_twitter -> {

                // appInstalled is only scratch state, overwritten on every click. Each of the
                // three social branches follows the same pattern: check the package, send
                // ACTION_SEND pinned to it with setPackage, or otherwise show a 5000 ms error
                // toast.
                appInstalled = isAppInstalled("com.twitter.android")
                if (appInstalled) {
                    val tweetIntent = Intent(Intent.ACTION_SEND)
                    tweetIntent.type = "text/plain"
                    tweetIntent.setPackage("com.twitter.android")
                    tweetIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                    startActivity(tweetIntent)
                } else {
                    CustomToast.makeToast(
                        context, "Twitter have not been installed.", 5000, CustomToast.TYPE_ERROR, true
                    ).show()
                }

            }
            R.id.iv_facebook -> {

                appInstalled = isAppInstalled("com.facebook.katana")
                if (appInstalled) {
                    val sharingIntent = Intent(Intent.ACTION_SEND)
                    sharingIntent.type = "text/plain"
                    sharingIntent.setPackage("com.facebook.katana")
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                    startActivity(sharingIntent)
                } else {
                    CustomToast.makeToast(
                        context, "Facebook have not been installed.", 5000, CustomToast.TYPE_ERROR, true
                    ).show()
                }

            }
            R.id.iv_whatsapp -> {

                appInstalled = isAppInstalled("com.whatsapp")
                if (appInstalled) {
                    val sharingIntent = Intent(Intent.ACTION_SEND)
                    sharingIntent.type = "text/plain"
                    sharingIntent.setPackage("com.whatsapp")
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                    startActivity(sharingIntent)
                } else {
                    CustomToast.makeToast(
                        context, "Whatsapp have not been installed.", 5000, CustomToast.TYPE_ERROR, true
                    ).show()
                }
            }
            R.id.iv_copy_invite_code -> {

                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip carries the whole share message, not just the invitation code; the
                // first argument is only the clip's label.
                val clip = ClipData.newPlainText("Copy Invite Code Successfully", shareMessage)
                clipboard.primaryClip = clip
                CustomToast.makeToast(
                    context, "Copy Invite Code Successfully", 5000, CustomToast.TYPE_SUCCESS, true
                ).show()
            }

            else -> {
            }
        }

    }

    /**
     * Decides presence purely by whether getPackageInfo finds the package: NameNotFoundException
     * means absent. The returned info and its GET_ACTIVITIES detail are never used.
     */
    private fun isAppInstalled(packageName: String): Boolean {
        val pm = packageManager
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    private var appInstalled: Boolean = false

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a balance changed on another screen shows up here; a missing
        // key is shown as "0".
        tv_coin.text = "" + AppPrefs.getPref(context, AppPrefs.coinKey, "0")!!
    }

    public override fun onPause() {
        super.onPause()
    }

    public override fun onDestroy() {
        super.onDestroy()
    }
}
