/*
 * Robolectric tests of the login screen and the invite code dialog that follows it. Each test
 * reaches login through the splash with no stored email, types an address and taps login. A
 * successful login stores the email flag and opens the code dialog. The right code from the app's
 * string resource leads to a win dialog whose Next adds AppPrefs.referralCoins. Skipping, a wrong
 * code and a bad address are covered as well.
 */
package magic.get.freecodes.xboxgift

import android.app.Dialog
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.AppPrefs

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /** The login screen as a fresh install reaches it: through the splash. */
    private fun loginScreen(): Gift_LoginActivity = afterSplash()

    private fun logIn(login: Gift_LoginActivity, email: String) {
        login.findViewById<EditText>(R.id.et_login_email).setText(email)
        click(login, R.id.tv_login_screen)
    }

    private fun enterCode(dialog: Dialog, code: String) {
        dialog.findViewById<EditText>(R.id.et_referral_code).setText(code)
        click(dialog, R.id.tv_referral_code_done)
    }

    @Test
    fun aValidEmailLogsInAndOpensTheInviteCodeDialog() {
        val login = loginScreen()
        logIn(login, "user@example.com")
        assertEquals("1", pref(AppPrefs.emailValueKey))
        assertEquals("Login Successfully", toastText())
        assertTrue(latestDialog().isShowing)
    }

    @Test
    fun theRightInviteCodeAddsItsCoinsThroughTheWinDialog() {
        val login = loginScreen()
        logIn(login, "user@example.com")
        val codeDialog = latestDialog()
        // The right code is read from the app's resources rather than written into the test.
        enterCode(codeDialog, login.getString(R.string.referral_code_value))
        val winDialog = latestDialog()
        assertNotSame(codeDialog, winDialog)
        assertFalse(codeDialog.isShowing)
        // Coins stay 0 until Next is tapped in the win dialog.
        assertEquals(0, coins())
        click(winDialog, R.id.tv_referral_code_next)
        assertEquals(AppPrefs.referralCoins, coins())
        assertEquals("1", pref(AppPrefs.referralCodeKey))
        // Next also finishes login and starts the main screen in a cleared task, and that screen's
        // coin label shows the new total.
        assertTrue(login.isFinishing)
        val main = launch<Gift_MainActivity>(assertOpensMainScreen())
        assertEquals("" + coins(), text(main, R.id.tv_coin))
    }

    @Test
    fun skipStoresTheChoiceOpensTheMainScreenAndTheDialogNeverShowsAgain() {
        val login = loginScreen()
        logIn(login, "user@example.com")
        val codeDialog = latestDialog()
        click(codeDialog, R.id.tv_referral_code_skip)
        assertEquals("1", pref(AppPrefs.referralCodeKey))
        assertOpensMainScreen()
        assertEquals(0, coins())

        // A second login after skipping creates no dialog: the latest one is still the first code
        // dialog.
        logIn(launch(Gift_LoginActivity::class.java), "user@example.com")
        assertSame(codeDialog, latestDialog())
    }

    @Test
    fun theEmailIsCheckedBeforeLoggingIn() {
        val login = loginScreen()
        // A blank address gets the same message as an empty one. An address with nothing after the
        // @, or with no @ at all, gets the validity message. Each address is passed as the
        // assertion message so a failure shows which one broke.
        for ((email, message) in listOf("" to "Enter Email Address", "   " to "Enter Email Address",
                "user@" to "Enter Valid Email Address", "user.example.com" to "Enter Valid Email Address")) {
            logIn(login, email)
            assertEquals(email, message, toastText())
        }
        // Offline, even a valid address is refused with a toast: no email flag is stored and no
        // dialog is ever created.
        goOffline()
        logIn(login, "user@example.com")
        assertEquals("Internet Connection Required", toastText())
        assertEquals("", pref(AppPrefs.emailValueKey))
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun anEmptyOrWrongInviteCodeIsRefused() {
        val login = loginScreen()
        logIn(login, "user@example.com")
        val codeDialog = latestDialog()
        // A blank code and a wrong code each get their own toast, leave the same dialog open and
        // store no referral flag.
        enterCode(codeDialog, " ")
        assertEquals("Enter Invite Code", toastText())
        enterCode(codeDialog, "WRONG1")
        assertEquals("Enter Correct Invite Code", toastText())
        assertSame(codeDialog, latestDialog())
        assertTrue(codeDialog.isShowing)
        assertEquals("", pref(AppPrefs.referralCodeKey))
    }
}
