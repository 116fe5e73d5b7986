/*
 * Runs an email gate followed by an optional invite-code step that can credit bonus coins. The
 * login button checks the typed email for emptiness and format, and with a connection it stores
 * only a flag through AppPrefs, not the address. If no referral flag is stored yet, a
 * non-cancelable dialog asks for an invite code. Skip or a correct code both set that flag, so the
 * dialog is offered only until one of them is chosen. A correct code opens a second dialog whose
 * Next button adds AppPrefs.referralCoins to the stored coin count and restarts into
 * Gift_MainActivity as a fresh task.
 */
package magic.get.freecodes.xboxgift

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import unnamed.AppPrefs
import unnamed.CustomToast

class Gift_LoginActivity : AppCompatActivity() {

    @BindView(R.id.tv_login_screen)
    lateinit var tv_login_screen: TextView
    @BindView(R.id.et_login_email)
    lateinit var et_login_email: EditText

    lateinit var context: Context
    lateinit var typeface: Typeface
    /**
     * Both dialogs are created only when shown, and their click listeners reach them through these
     * fields to dismiss them.
     */
    lateinit var referralCodeDialog: Dialog
    lateinit var referralCodeWinDialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.gift_loginactivity)
        ButterKnife.bind(this)
        context = this

        setupTypeface()

    }

    private fun setupTypeface() {
        // The font is shared by the email field and the referral field, so this must run in
        // onCreate before showReferralCodeDialog can read typeface.
        typeface = Typeface.createFromAsset(assets, "BELWEB.TTF")
        et_login_email.typeface = typeface
    }

    @OnClick(R.id.tv_login_screen)
    protected fun onClick(view: View) {

        when (view.id) {

            R.id.tv_login_screen -> {
                if (et_login_email.text.toString().trim({ it <= ' ' }).equals("", ignoreCase = true)) {
                    CustomToast.makeToast(
                        context, "Enter Email Address", 5000, CustomToast.TYPE_ERROR, true
                    ).show()
                    return
                } else if (!isValidEmail(et_login_email.text.toString().trim({ it <= ' ' }))) {
                    CustomToast.makeToast(
                        context, "Enter Valid Email Address", 5000, CustomToast.TYPE_ERROR, true
                    ).show()
                    return
                } else if (AppPrefs.isConnected(context)) {
                    onLoginSuccess()
                } else {
                    AppPrefs.showNoInternetToast(context)
                }

            }
        }

    }

    private fun onLoginSuccess() {

        // Only the value "1" is saved; the typed email itself is not kept anywhere.
        AppPrefs.savePref(context, AppPrefs.emailValueKey, "1")

        CustomToast.makeToast(
            context, "Login Successfully", 4000, CustomToast.TYPE_SUCCESS, true
        ).show()

        // An empty default means neither Skip nor a correct code has ever been chosen, which is
        // the only case that opens the dialog.
        val isReferralCodeShown = AppPrefs.getPref(context, AppPrefs.referralCodeKey, "")!!
        if (isReferralCodeShown.equals("", ignoreCase = true))
            showReferralCodeDialog()

    }

    /**
     * These are reassigned every time showReferralCodeDialog builds a new dialog.
     */
    lateinit var tvSkip: TextView
    lateinit var tvNext: TextView
    lateinit var etReferralCode: EditText
    private fun showReferralCodeDialog() {
        referralCodeDialog = Dialog(context)
        referralCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        referralCodeDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        referralCodeDialog.setContentView(R.layout.gift_referralcode)
        // With cancel disabled, back presses and outside taps do nothing, so the dialog closes
        // only through Skip or a correct code.
        referralCodeDialog.setCancelable(false)

        tvSkip = referralCodeDialog.findViewById(R.id.tv_referral_code_skip) as TextView
        tvNext = referralCodeDialog.findViewById(R.id.tv_referral_code_done) as TextView
        etReferralCode = referralCodeDialog.findViewById(R.id.et_referral_code) as EditText
        etReferralCode.typeface = typeface

        tvSkip.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                referralCodeDialog.dismiss()
                // Skip marks the referral step as done without crediting any coins, then opens the
                // main screen and finishes this activity so that back does not return to login.
                AppPrefs.savePref(context, AppPrefs.referralCodeKey, "1")
                val intent = Intent(context, Gift_MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()

            }

        })

        tvNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                // Connectivity is checked before the code, so an offline user gets the no-internet
                // toast even when the field is empty.
                if (AppPrefs.isConnected(context)) {
                    if (etReferralCode.text.toString().trim({ it <= ' ' }).equals("", ignoreCase = true)) {
                        CustomToast.makeToast(
                            context, "Enter Invite Code", 4000, CustomToast.TYPE_ERROR, true
                        ).show()
                    } else if (etReferralCode.text.toString().trim({ it <= ' ' }) ==
                            resources.getString(R.string.referral_code_value)
                    ) {

                        // Reached only on an exact, case-sensitive match with referral_code_value
                        // after trimming: if that resource were "AB12", then " AB12 " passes but
                        // "ab12" does not. The flag is saved after the win dialog is shown.
                        referralCodeDialog.dismiss()
                        showReferralWinDialog()
                        AppPrefs.savePref(context, AppPrefs.referralCodeKey, "1")
                        CustomToast.makeToast(
                            context, "Successfully", 4000, CustomToast.TYPE_ERROR, true
                        ).show()

                    } else {
                        CustomToast.makeToast(
                            context, "Enter Correct Invite Code", 4000, CustomToast.TYPE_ERROR, true
                        ).show()
                    }
                } else {
                    AppPrefs.showNoInternetToast(context)
                }

            }

        })

        referralCodeDialog.show()
    }

    private fun showReferralWinDialog() {
        referralCodeWinDialog = Dialog(context)
        referralCodeWinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        referralCodeWinDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        referralCodeWinDialog.setContentView(R.layout.gift_referralcode_win)
        referralCodeWinDialog.setCancelable(false)

        // This local tvNext shadows the field of the same name, so the referral dialog's reference
        // stays unchanged.
        val tvNext = referralCodeWinDialog.findViewById(R.id.tv_referral_code_next) as TextView

        tvNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                referralCodeWinDialog.dismiss()
                // Credit the referral bonus to the stored coin balance
                var winCoins = Integer.parseInt(AppPrefs.getPref(context, AppPrefs.coinKey, "0")!!)
                // For a stored "120", the balance parses to 120, AppPrefs.referralCoins is added,
                // and the sum is saved back as a decimal string. Stored text that is not numeric
                // makes Integer.parseInt throw NumberFormatException.
                winCoins += AppPrefs.referralCoins
                AppPrefs.savePref(context, AppPrefs.coinKey, "" + winCoins)

                val intent = Intent(context, Gift_MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()

            }

        })

        referralCodeWinDialog.show()
    }

    private fun isValidEmail(target: String): Boolean {
        return if (TextUtils.isEmpty(target)) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }
}
