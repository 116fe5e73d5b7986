/*
 * Robolectric tests of the three receivers that end the bonus task, lucky spin and great video
 * waits. A wait is a "1" flag key plus a start time key written in the app's date format. Once a
 * receiver's wait has passed, its delivery clears both keys, disables the receiver and posts a
 * notification with the wait's title. A boot broadcast schedules an alarm to a running wait's
 * receiver. Alarms are read from Robolectric's shadow AlarmManager, and notifications from the
 * shadow NotificationManager.
 */
package magic.get.freecodes.xboxgift

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import magic.get.freecodes.xboxgift.App_ReceiverClass.Gift_BonusTaskReceiver
import magic.get.freecodes.xboxgift.App_ReceiverClass.Gift_LuckySpinReceiver
import magic.get.freecodes.xboxgift.App_ReceiverClass.Gift_WatchVideoReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppPrefs

@RunWith(RobolectricTestRunner::class)
class ReceiversTest {
    /**
     * One wait: its receiver, its two keys, its length in minutes and the notification title that
     * ends it.
     */
    private class Wait(val receiver: Class<*>, val timeLeftKey: String, val timeKey: String, val minutes: Long, val title: String)

    private val waits = listOf(
        Wait(Gift_BonusTaskReceiver::class.java, AppPrefs.bonusTaskTimeLeftKey, AppPrefs.bonusTaskTimeKey, 24 * 60, "Bonus Task"),
        Wait(Gift_LuckySpinReceiver::class.java, AppPrefs.luckySpinTimeLeftKey, AppPrefs.luckySpinTimeKey, 2 * 60, "Lucky Spin"),
        Wait(Gift_WatchVideoReceiver::class.java, AppPrefs.greatVideoTimeLeftKey, AppPrefs.greatVideoTimeKey, 60, "Great Video"))

    /**
     * A getter, so each read sees every notification posted up to then.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    /**
     * Starts a wait in the same form the app stores it, backdated by the given minutes.
     */
    private fun startWait(wait: Wait, minutesAgo: Long) {
        AppPrefs.savePref(app, wait.timeLeftKey, "1")
        AppPrefs.savePref(app, wait.timeKey, storedTime(minutesAgo))
    }

    private fun state(wait: Wait) = app.packageManager.getComponentEnabledSetting(ComponentName(app, wait.receiver))

    @Test
    fun theBonusTaskAlarmEndsItsWaitAfterADay() {
        val bonus = launch(Gift_BonusTaskActivity::class.java)
        click(bonus, R.id.tv_daily_bonus_task)
        click(latestDialog(), R.id.tv_daily_bonus_win_done)
        // The alarm set by Done on the bonus win. Sending it at once reaches the receiver before
        // the day has passed, so nothing changes.
        val alarm = alarms.nextScheduledAlarm!!.operation!!
        alarm.send()
        idle()
        assertEquals("1", pref(AppPrefs.bonusTaskTimeLeftKey))
        assertTrue(notifications.isEmpty())

        // Backdating the start by a day and a minute makes the next delivery end the wait.
        AppPrefs.savePref(app, AppPrefs.bonusTaskTimeKey, storedTime(24 * 60 + 1))
        alarm.send()
        idle()
        assertEquals("", pref(AppPrefs.bonusTaskTimeLeftKey))
        assertEquals("", pref(AppPrefs.bonusTaskTimeKey))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(waits[0]))
        val notification = notifications.single()
        assertEquals("Bonus Task", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(ComponentName(app, Gift_MainActivity::class.java), shadowOf(notification.contentIntent).savedIntent.component)
    }

    @Test
    fun eachReceiverEndsItsOwnWaitOnceItHasPassed() {
        for (wait in waits) {
            // One minute short of each length: the flag stays, the receiver stays enabled and
            // nothing is posted.
            startWait(wait, wait.minutes - 1)
            app.sendBroadcast(Intent(app, wait.receiver))
            idle()
            assertEquals(wait.title, "1", pref(wait.timeLeftKey))
            assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(wait))
        }
        assertTrue(notifications.isEmpty())

        for (wait in waits) {
            // One minute past the length ends each wait. any() is used because notifications from
            // earlier passes remain.
            startWait(wait, wait.minutes + 1)
            app.sendBroadcast(Intent(app, wait.receiver))
            idle()
            assertEquals(wait.title, "", pref(wait.timeLeftKey))
            assertEquals(wait.title, "", pref(wait.timeKey))
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(wait))
            assertTrue(wait.title, notifications.any { it.extras.getString(Notification.EXTRA_TITLE) == wait.title })
        }
        // Ending the lucky spin wait leaves the spins left key unset.
        assertEquals("", pref(AppPrefs.luckySpinLeftKey))
    }

    @Test
    fun bootSetsTheAlarmAgainWhileAWaitRunsAndItsEndCancelsIt() {
        // With no wait running, boot schedules no alarm.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()
        assertNull(alarms.nextScheduledAlarm)

        for (wait in waits) {
            startWait(wait, 10)
            app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
            idle()
            // peek leaves the alarm queued so the last check can see whether it was cancelled. The
            // 1000 ms interval makes it repeat each second.
            val alarm = alarms.peekNextScheduledAlarm()!!
            assertEquals(ComponentName(app, wait.receiver), shadowOf(alarm.operation).savedIntent.component)
            assertEquals(1000L, alarm.interval)
            assertEquals(wait.title, "1", pref(wait.timeLeftKey))
            assertTrue(notifications.none { it.extras.getString(Notification.EXTRA_TITLE) == wait.title })

            AppPrefs.savePref(app, wait.timeKey, storedTime(wait.minutes + 1))
            alarm.operation!!.send()
            idle()
            assertEquals(wait.title, "", pref(wait.timeLeftKey))
            // Ending the wait cancels its repeating alarm, so the next pass starts with none.
            assertNull(wait.title, alarms.peekNextScheduledAlarm())
        }
    }
}
