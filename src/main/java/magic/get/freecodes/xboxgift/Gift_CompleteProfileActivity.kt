/*
 * Shows a profile form for first name, last name, email and country, prefilled from values stored
 * through AppPrefs; on save it checks each field in order and writes the trimmed values back. Two
 * one-time dialogs are gated by AppPrefs flags: an info dialog on open while
 * completeProfileInfoKey is empty, and a reward dialog after a save while completeProfileValueKey
 * is empty. Tapping the reward dialog's done button sets its flag and adds completeProfileCoins to
 * the stored coin total. Both dialogs reuse the profileDialog and tvDone fields, so only the
 * latest dialog is held, and the coin label is refreshed in onResume and after a reward.
 */
package magic.get.freecodes.xboxgift

import android.app.Dialog
import android.content.Context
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
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import unnamed.AppPrefs
import unnamed.CustomToast

class Gift_CompleteProfileActivity : AppCompatActivity() {
  lateinit var context: Context
  lateinit var typeface: Typeface

  /**
   * Assigned only in showProfileInfoDialog or showWinCoinsDialog, so reading it before either runs
   * throws UninitializedPropertyAccessException.
   */
  lateinit var profileDialog: Dialog
  // dialog views
  lateinit var tvDone: TextView

  // screen views
  @BindView(R.id.et_profile_country)
  lateinit var et_profile_country: EditText
  @BindView(R.id.et_profile_emailaddress)
  lateinit var et_profile_emailaddress: EditText
  @BindView(R.id.et_profile_first_name)
  lateinit var et_profile_first_name: EditText
  @BindView(R.id.et_profile_last_name)
  lateinit var et_profile_last_name: EditText
  @BindView(R.id.lv_activity_back)
  lateinit var lv_activity_back: LinearLayout
  @BindView(R.id.tv_activity_title)
  lateinit var tv_activity_title: TextView
  @BindView(R.id.tv_coin)
  lateinit var tv_coin: TextView
  @BindView(R.id.tv_profile_save)
  lateinit var tv_profile_save: TextView
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    setContentView(R.layout.gift_completeprofileactivity)
    // Binding must follow setContentView and come before any bound field is touched, which is why
    // the title, typeface and populate steps come after it.
    ButterKnife.bind(this)
    // Set before the helper calls below because each of them reads context.
    context = this

    // setting screen title
    tv_activity_title.text = "Profile Task"

    applyTypefaces()

    showStartAppAd()

    showInfoIfNeeded()

    // populate fields if previously saved
    populateFields()

  }

  private fun applyTypefaces() {
    typeface = Typeface.createFromAsset(assets, "BELWEB.TTF")

    et_profile_first_name.typeface = typeface
    et_profile_last_name.typeface = typeface
    et_profile_emailaddress.typeface = typeface
    et_profile_country.typeface = typeface
  }

  private fun showStartAppAd() {
    AppPrefs.showStartAppAd(context)
  }

  private fun showInfoIfNeeded() {
    // The dialog shows only while the stored value equals the empty string, ignoring case; its
    // done button stores "1", so later visits skip it as long as that value stays stored.
    val saveValue = AppPrefs.getPref ( context, AppPrefs.completeProfileInfoKey, "")
    if (saveValue!!.equals("", true))
      showProfileInfoDialog()
  }

  private fun populateFields() {
    et_profile_emailaddress.setText ( AppPrefs.getPref ( context, AppPrefs.emailKey, "") )
    et_profile_first_name.setText ( AppPrefs.getPref ( context, AppPrefs.firstNameKey, "") )
    et_profile_last_name.setText ( AppPrefs.getPref ( context, AppPrefs.lastNameKey, "") )
    et_profile_country.setText ( AppPrefs.getPref ( context, AppPrefs.countryKey, "") )
  }

  private fun showProfileInfoDialog() {
    profileDialog = Dialog(context)
    profileDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    profileDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    profileDialog.setContentView(R.layout.gift_completeprofile_info)
    // With cancel turned off, the done button is the only way out, and it is also what records the
    // flag.
    profileDialog.setCancelable(false)

    // dialogic views initializations
    tvDone = profileDialog.findViewById(R.id.tv_profile_info_done) as TextView
    tvDone.setOnClickListener (object : View.OnClickListener {
      override fun onClick(aView: View) {
        profileDialog.dismiss()
        AppPrefs.savePref(context, AppPrefs.completeProfileInfoKey, "1")
      }
    })
    profileDialog.show()
  }

  @OnClick(
     R.id.lv_activity_back
    ,R.id.tv_profile_save
    )
  /**
   * Each check returns after its error toast, so one message shows at a time, in the order first
   * name, last name, empty email, email format, country. Trimming with it <= ' ' strips spaces and
   * control characters, so "  Ann " becomes "Ann" and "   " becomes "" and fails.
   */
  protected fun onClick(aView: View) {
    when (aView.id) {
      R.id.lv_activity_back -> finish()
      R.id.tv_profile_save -> {
        // checking for first name field
        var firstNameField = et_profile_first_name.text.toString().trim { it <= ' ' }
        if ( firstNameField.equals("", true))
          { CustomToast.makeToast(context, "Enter First Name", 5000, CustomToast.TYPE_ERROR, true).show(); return }

        // checking for last name field
        var lastNameField = et_profile_last_name.text.toString().trim { it <= ' ' }
        if ( lastNameField.equals("", true))
          { CustomToast.makeToast(context, "Enter Last Name", 5000, CustomToast.TYPE_ERROR, true).show(); return }

        // checking for email field
        var emailField = et_profile_emailaddress.text.toString().trim { it <= ' ' }
        if ( emailField.equals("", true))
          { CustomToast.makeToast(context, "Enter Email Address", 5000, CustomToast.TYPE_ERROR, true).show(); return }

        // checking for email validation
        var emailFieldTrim = et_profile_emailaddress.text.toString().trim { it <= ' ' }
        if( !isValidEmail(emailFieldTrim) ) // invalid address
          { CustomToast.makeToast(context, "Enter Valid Email Address", 5000, CustomToast.TYPE_ERROR, true).show(); return }

        // checking for country field
        var countryField = et_profile_country.text.toString().trim { it <= ' ' }
        if ( countryField.equals("", true))
          { CustomToast.makeToast(context, "Enter Country Name", 5000, CustomToast.TYPE_ERROR, true).show(); return }

        // checking for internet availability
        if ( AppPrefs.isConnected(context)) {
          saveProfile()
          showWinCoinsIfNeeded()
        }  else {
          AppPrefs.showNoInternetToast(context)
        }
      }
    }
  }

  /**
   * Values are trimmed again from the views, giving the same strings the checks in onClick
   * accepted.
   */
  private fun saveProfile() {
    //data saving
    AppPrefs.savePref ( context, AppPrefs.firstNameKey, et_profile_first_name.text.toString().trim { it <= ' ' } )
    AppPrefs.savePref ( context, AppPrefs.lastNameKey, et_profile_last_name.text.toString().trim { it <= ' ' } )
    AppPrefs.savePref ( context, AppPrefs.emailKey, et_profile_emailaddress.text.toString().trim { it <= ' ' } )
    AppPrefs.savePref ( context, AppPrefs.countryKey, et_profile_country.text.toString().trim { it <= ' ' } )
    CustomToast.makeToast(context, "Profile Save Successfully", 4000, CustomToast.TYPE_SUCCESS, true).show()
  }

  private fun showWinCoinsIfNeeded() {
    val saveValue = AppPrefs.getPref ( context, AppPrefs.completeProfileValueKey, "")
    // Once the reward flag holds "1", a later save shows only the success toast.
    if (saveValue!!.equals("", true) )
      showWinCoinsDialog()
  }

  private fun showWinCoinsDialog() {
    profileDialog = Dialog(context)
    profileDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    profileDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    profileDialog.setContentView(R.layout.gift_completeprofile_win_coins)
    profileDialog.setCancelable(false)

    // dialogic views initializations
    tvDone = profileDialog.findViewById(R.id.tv_profile_win_done) as TextView
    tvDone.setOnClickListener (object : View.OnClickListener {
      override fun onClick(aView: View) {
        // The flag is stored before the coins are added.
        AppPrefs.savePref(context, AppPrefs.completeProfileValueKey, "1")
        addRewardCoins()
        profileDialog.dismiss()
      }
    })
    profileDialog.show()
  }

  private fun addRewardCoins() {
    // saving reward coins
    var totalCoins : Int = Integer.parseInt(AppPrefs.getPref ( context, AppPrefs.coinKey, "0"))
    totalCoins += AppPrefs.completeProfileCoins
    AppPrefs.savePref ( context, AppPrefs.coinKey, totalCoins.toString() )
    // The label is read back from AppPrefs rather than taken from totalCoins.
    tv_coin.text = "" + AppPrefs.getPref ( context, AppPrefs.coinKey, "0")!!
  }

  private fun isValidEmail(target: String): Boolean {
    return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches()
  }

  override fun onResume() {
    super.onResume()
    // Refreshed on every resume so the label reflects the stored coin count.
    tv_coin.text = "" + AppPrefs.getPref ( context, AppPrefs.coinKey, "0")!!
  }
  override fun onPause() {
    super.onPause()
  }
  override fun onDestroy() {
    super.onDestroy()
  }

}
