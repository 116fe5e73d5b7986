/*
 * Shows a fullscreen, title-less splash, then routes the user after a fixed delay. The delayed
 * check reads the stored email and the connection state, then opens either the login screen or the
 * main screen and finishes itself. Without a connection, it only shows a toast, and nothing
 * reposts the check, so the user stays on the splash. Pending work is cleared in onDestroy.
 */
package magic.get.freecodes.xboxgift

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.view.Window
import android.view.WindowManager

import butterknife.ButterKnife

import unnamed.AppPrefs

class Gift_SpleshActivity : AppCompatActivity() {
    lateinit var context: Context
    /**
     * Created while the activity is constructed on the main thread, so the delayed runnable runs
     * on that thread, where starting activities is allowed.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Fullscreen and no-title flags are applied before the layout is inflated, so the splash
        // covers the status bar.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.gift_spleshactivity)

        ButterKnife.bind(this)

        context = this

        // After 3000 ms, a user with no stored email goes to login and everyone else to the main
        // screen. Either route needs a connection. Closing the splash before then drops it (onDestroy).
        handler.postDelayed(object : Runnable {
            override fun run() {
                val emailValue = AppPrefs.getPref(context, AppPrefs.emailValueKey, "")!!
                if (emailValue.equals("", ignoreCase = true)) {
                    if (AppPrefs.isConnected(context)) {
                        startLoginActivity()
                    } else {
                        // No retry is scheduled, so the splash remains until the user leaves.
                        AppPrefs.showNoInternetToast(context)
                    }
                } else {
                    if (AppPrefs.isConnected(context)) {
                        startMainActivity()
                    } else {
                        AppPrefs.showNoInternetToast(context)
                    }
                }
            }
        }, 3000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message on this handler, so the routing
        // runnable cannot start a screen after this activity is gone.
        handler.removeCallbacksAndMessages(null)
    }

    private fun startLoginActivity() {
        startActivity(Intent(context, Gift_LoginActivity::class.java))
        // Finishing keeps the splash off the back stack, so pressing back from login does not
        // return to it.
        finish()
    }

    private fun startMainActivity() {
        startActivity(Intent(context, Gift_MainActivity::class.java))
        finish()
    }
}
