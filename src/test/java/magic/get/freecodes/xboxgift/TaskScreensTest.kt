/*
 * Robolectric tests of the task screens opened from the earn coin page: epic video, great video,
 * bonus task, complete profile and invite friends. Each screen is launched directly, not through
 * the main screen. A task's win dialog adds coins only when its Done is tapped, and the screen's
 * coin label follows. Great video and bonus task start a timed wait with an alarm to their
 * receiver. Opening the screen during a wait shows a time left dialog, and a wait that has passed
 * is cleared on open.
 */
package magic.get.freecodes.xboxgift

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.EditText
import magic.get.freecodes.xboxgift.App_ReceiverClass.Gift_BonusTaskReceiver
import magic.get.freecodes.xboxgift.App_ReceiverClass.Gift_WatchVideoReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppPrefs

@RunWith(RobolectricTestRunner::class)
class TaskScreensTest {
    /**
     * The four profile inputs, in the order that fillProfile's values follow.
     */
    private val profileFields = listOf(R.id.et_profile_first_name, R.id.et_profile_last_name, R.id.et_profile_emailaddress, R.id.et_profile_country)

    /**
     * zip stops at the shorter list, so passing fewer values leaves the later fields as they were.
     */
    private fun fillProfile(profile: Gift_CompleteProfileActivity, vararg values: String) =
        profileFields.zip(values).forEach { (id, value) -> profile.findViewById<EditText>(id).setText(value) }

    @Test
    fun theEpicVideoAddsItsCoinsFromTheWinDialog() {
        val epic = launch(Gift_EpicVideoActivity::class.java)
        assertEquals("Epic Video Task", text(epic, R.id.tv_activity_title))
        click(epic, R.id.tv_epic_watch_video)
        val win = latestDialog()
        assertTrue(win.isShowing)
        // The win dialog is the latest one, so the progress dialog is found among all shown
        // dialogs by its progress bar; it is already closed.
        assertFalse(ShadowDialog.getShownDialogs().first { it.findViewById<View>(R.id.progressbar_zone) != null }.isShowing)
        click(win, R.id.tv_epic_video_win_done)
        // The epic video gives AppPrefs.spinCoinsMin.
        assertEquals(AppPrefs.spinCoinsMin, coins())
        assertEquals("" + AppPrefs.spinCoinsMin, text(epic, R.id.tv_coin))

        // Offline, a second watch creates no dialog: the latest one is still the win dialog.
        goOffline()
        click(epic, R.id.tv_epic_watch_video)
        assertEquals("Internet Connection Required", toastText())
        assertSame(win, latestDialog())
        click(epic, R.id.lv_activity_back)
        assertTrue(epic.isFinishing)
    }

    @Test
    fun theGreatVideoAddsItsCoinsAndStartsTheHourlyWait() {
        val great = launch(Gift_GreatVideoActivity::class.java)
        click(great, R.id.tv_great_watch_video)
        click(latestDialog(), R.id.tv_great_video_win_done)
        // The great video gives AppPrefs.spinCoinsMax and starts a one hour wait, with both keys
        // stored and an alarm to the enabled receiver.
        assertEquals(AppPrefs.spinCoinsMax, coins())
        assertEquals("" + AppPrefs.spinCoinsMax, text(great, R.id.tv_coin))
        assertEquals("1", pref(AppPrefs.greatVideoTimeLeftKey))
        assertTrue(pref(AppPrefs.greatVideoTimeKey).isNotEmpty())
        assertAlarmTo(Gift_WatchVideoReceiver::class.java)

        // Watching again at once shows the time left: one hour, or a few seconds under it.
        click(great, R.id.tv_great_watch_video)
        assertTrue(Regex("Try to watch next video after\n(1 : 0 : 0|0 : 59 : 5\\d)").matches(text(latestDialog(), R.id.tv_great_video_left_desc)))
    }

    @Test
    fun theBonusTaskGivesADrawnAmountAndStartsTheDailyWait() {
        val bonus = launch(Gift_BonusTaskActivity::class.java)
        assertNull(ShadowDialog.getLatestDialog())
        click(bonus, R.id.tv_daily_bonus_task)
        val win = latestDialog()
        val amount = Regex("You have earn (\\d+) Coins").matchEntire(text(win, R.id.tv_daily_bonus_win_desc))!!.groupValues[1].toInt()
        // The drawn bonus is one of these seven amounts.
        assertTrue(amount in listOf(10, 20, 30, 40, 100, 150, 200))
        click(win, R.id.tv_daily_bonus_win_done)
        assertEquals(amount, coins())
        assertEquals("" + amount, text(bonus, R.id.tv_coin))
        assertEquals("1", pref(AppPrefs.bonusTaskTimeLeftKey))
        assertAlarmTo(Gift_BonusTaskReceiver::class.java)
    }

    @Test
    fun theWaitsShowTheTimeLeftUntilTheyHavePassed() {
        // A wait begun 10 minutes ago leaves 50 minutes, shown as 0 : 50 : 0, or 0 : 49 : 5x once
        // seconds pass.
        AppPrefs.savePref(app, AppPrefs.greatVideoTimeLeftKey, "1")
        AppPrefs.savePref(app, AppPrefs.greatVideoTimeKey, storedTime(10))
        val great = launch(Gift_GreatVideoActivity::class.java)
        assertTrue(Regex("Try to watch next video after\n0 : (50 : 0|49 : 5\\d)").matches(text(latestDialog(), R.id.tv_great_video_left_desc)))
        // Done in the time left dialog finishes the screen.
        click(latestDialog(), R.id.tv_great_video_left_done)
        assertTrue(great.isFinishing)

        // A day and more counts as well as the hour.
        for (minutesAgo in listOf(61L, 24 * 60 + 30L)) {
            // For 61 minutes and for a day and a half hour, opening the screen clears both keys
            // and shows the win dialog; the !! fails if its Done button is missing.
            AppPrefs.savePref(app, AppPrefs.greatVideoTimeLeftKey, "1")
            AppPrefs.savePref(app, AppPrefs.greatVideoTimeKey, storedTime(minutesAgo))
            launch(Gift_GreatVideoActivity::class.java)
            assertEquals("", pref(AppPrefs.greatVideoTimeLeftKey))
            assertEquals("", pref(AppPrefs.greatVideoTimeKey))
            latestDialog().findViewById<View>(R.id.tv_great_video_win_done)!!
        }

        // A bonus begun 60 minutes ago leaves 23 hours of the day.
        AppPrefs.savePref(app, AppPrefs.bonusTaskTimeLeftKey, "1")
        AppPrefs.savePref(app, AppPrefs.bonusTaskTimeKey, storedTime(60))
        val bonus = launch(Gift_BonusTaskActivity::class.java)
        assertTrue(Regex("Try to next daily bonus after\n(23 : 0 : 0|22 : 59 : 5\\d)").matches(text(latestDialog(), R.id.tv_daily_bonus_left_desc)))
        click(latestDialog(), R.id.tv_daily_bonus_left_done)
        assertTrue(bonus.isFinishing)

        // Only the time is backdated; the flag from the step before is still set.
        AppPrefs.savePref(app, AppPrefs.bonusTaskTimeKey, storedTime(24 * 60 + 1))
        launch(Gift_BonusTaskActivity::class.java)
        assertEquals("", pref(AppPrefs.bonusTaskTimeLeftKey))
        latestDialog().findViewById<View>(R.id.tv_daily_bonus_win_done)!!
    }

    @Test
    fun aCompleteProfileIsStoredAndRewardedOnce() {
        // Opening the profile screen first shows an info dialog, which is closed before the fields
        // are filled.
        val profile = launch(Gift_CompleteProfileActivity::class.java)
        val info = latestDialog()
        click(info, R.id.tv_profile_info_done)
        fillProfile(profile, "Ada", "Lovelace", "ada@example.com", "UK")
        // A full profile saves with a toast, and Done in the win dialog that follows adds
        // AppPrefs.completeProfileCoins.
        click(profile, R.id.tv_profile_save)
        assertEquals("Profile Save Successfully", toastText())
        click(latestDialog(), R.id.tv_profile_win_done)
        assertEquals(AppPrefs.completeProfileCoins, coins())
        assertEquals("" + AppPrefs.completeProfileCoins, text(profile, R.id.tv_coin))

        // Reopening fills the fields from storage. Saving again creates no new dialog and adds no
        // coins.
        val again = launch(Gift_CompleteProfileActivity::class.java)
        assertEquals(listOf("Ada", "Lovelace", "ada@example.com", "UK"), profileFields.map { text(again, it) })
        val reward = latestDialog()
        assertFalse(reward.isShowing)
        click(again, R.id.tv_profile_save)
        assertSame(reward, latestDialog())
        assertEquals(AppPrefs.completeProfileCoins, coins())
    }

    @Test
    fun eachMissingOrMalformedProfileFieldHasItsToast() {
        val profile = launch(Gift_CompleteProfileActivity::class.java)
        // Each row breaks one field and expects that field's toast; a blank last name counts as
        // missing, and an address with nothing after the @ counts as malformed.
        for ((values, message) in listOf(
                listOf("", "Lovelace", "ada@example.com", "UK") to "Enter First Name",
                listOf("Ada", " ", "ada@example.com", "UK") to "Enter Last Name",
                listOf("Ada", "Lovelace", "", "UK") to "Enter Email Address",
                listOf("Ada", "Lovelace", "ada@", "UK") to "Enter Valid Email Address",
                listOf("Ada", "Lovelace", "ada@example.com", "") to "Enter Country Name")) {
            fillProfile(profile, *values.toTypedArray())
            click(profile, R.id.tv_profile_save)
            assertEquals(message, toastText())
        }
        // After all the failed saves, no first name has been stored.
        assertEquals("", pref(AppPrefs.firstNameKey))
    }

    @Test
    fun inviteFriendsSharesTheInvitationCode() {
        val invite = launch(Gift_InviteFriendsActivity::class.java)
        assertEquals("Invite Friends", text(invite, R.id.tv_activity_title))
        // More apps opens a chooser around a plain text share. The message quotes the invite code
        // and ends with the app's store link.
        click(invite, R.id.iv_moreapps)
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", share.type)
        val message = share.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(message.contains("\"" + invite.getString(R.string.referral_code_value) + "\""))
        assertTrue(message.endsWith("details?id=" + app.packageName))

        // Copy puts that same message on the clipboard and shows a toast.
        click(invite, R.id.iv_copy_invite_code)
        assertEquals(message, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals("Copy Invite Code Successfully", toastText())
    }

    @Test
    fun sharingToAnAppNeedsItInstalled() {
        val invite = launch(Gift_InviteFriendsActivity::class.java)
        // For each of the three apps: before its package is installed, the click only shows a
        // toast; afterwards, the share intent is aimed at that package.
        for ((id, pkg, name) in listOf(Triple(R.id.iv_twitter, "com.twitter.android", "Twitter"),
                Triple(R.id.iv_facebook, "com.facebook.katana", "Facebook"), Triple(R.id.iv_whatsapp, "com.whatsapp", "Whatsapp"))) {
            click(invite, id)
            assertEquals("$name have not been installed.", toastText())
            assertNull(nextStarted())

            // Robolectric's package manager reports the package as installed for the rest of this
            // test.
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })
            click(invite, id)
            val share = nextStarted()!!
            assertEquals(pkg, share.`package`)
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(app.packageName))
        }
    }
}
