/*
 * Runs a two-hour cooldown for the lucky spin and then posts a notification that opens
 * Gift_MainActivity. After a reboot, a repeating alarm that targets this receiver is scheduled
 * again if luckySpinTimeLeftKey holds "1". Each broadcast then compares the time stored under
 * luckySpinTimeKey with now. When the gap reaches two whole hours, it resets three preference
 * keys, disables the receiver, cancels its alarm and notifies.
 */
package magic.get.freecodes.xboxgift.App_ReceiverClass

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.support.v4.app.NotificationCompat

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import magic.get.freecodes.xboxgift.Gift_MainActivity
import magic.get.freecodes.xboxgift.R

import unnamed.AppPrefs

class Gift_LuckySpinReceiver : BroadcastReceiver() {
    lateinit var intent : Intent
    lateinit var notificationManager: NotificationManager
    lateinit var notificationBuilder: NotificationCompat.Builder
    lateinit var context : Context
    lateinit var alarmManager: AlarmManager
    lateinit var calendar: Calendar
    lateinit var simpleDateFormat: SimpleDateFormat
    lateinit var currentTime: String
    lateinit var storedTime: String
    lateinit var diffDateFormat: SimpleDateFormat
    lateinit var startDate: Date
    lateinit var endDate: Date
    private var timeDifference: Long = 0
    private var elapsedHours: Long = 0
    companion object {  private const val  channelId = "1003" }
    /**
     * The same method serves the boot broadcast and every alarm tick; only the boot action does
     * the re-arm step, and the hour check always follows it.
     */
    override fun onReceive(context: Context, intent: Intent) {
        this.context = context
        try {
            if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
                val status = AppPrefs.getPref(this.context, AppPrefs.luckySpinTimeLeftKey, "")!!
                // Any value other than "1", compared without regard to case and including the
                // empty default, means no alarm is set after boot.
                if (status.equals("1", ignoreCase = true)) {
                    alarmManager = this.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    this.intent = Intent(this.context, Gift_LuckySpinReceiver::class.java)
                    // This PendingIntent uses request code 0 and this receiver's class, the same
                    // as the one passed to cancel further down, so the two match.
                    val pendingIntent = PendingIntent.getBroadcast(this.context, 0, this.intent, 0)
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,System.currentTimeMillis(),1000,pendingIntent)
                }
            }
        } catch (e: Exception) {
        }

        // Errors in the boot step were dropped silently above, so this check runs even when
        // re-arming failed.
        calendar = Calendar.getInstance()
        simpleDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        // Formatting now and parsing it back with the same pattern cuts milliseconds, so both
        // sides are compared at whole-second precision.
        currentTime = simpleDateFormat.format(calendar.time)
        storedTime = AppPrefs.getPref(this.context, AppPrefs.luckySpinTimeKey, "")!!
        diffDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        try {
            // If the stored time is empty, parse throws, and the catch below only prints the
            // trace, so nothing is cleared, disabled or shown.
            startDate = diffDateFormat.parse(storedTime)
            endDate = diffDateFormat.parse(currentTime)
            timeDifference = endDate.time - startDate.time
            // Whole elapsed hours: 3 h gives 3 and 25 h gives 25. The check below passes from 2.
            elapsedHours = timeDifference / (60 * 60 * 1000)
            if (elapsedHours >= 2) {
                AppPrefs.savePref(this.context,AppPrefs.luckySpinTimeLeftKey, "")
                AppPrefs.savePref(this.context, AppPrefs.luckySpinTimeKey, "")
                // Besides the two time keys, luckySpinLeftKey is reset here as well.
                AppPrefs.savePref(this.context,AppPrefs.luckySpinLeftKey, "")
                val pm = this.context.packageManager
                val componentName = ComponentName(this.context, Gift_LuckySpinReceiver::class.java)
                // Once disabled, the receiver stops getting alarm and boot broadcasts until it is
                // enabled again; the repeating alarm is cancelled so it stops waking the device.
                pm.setComponentEnabledSetting(componentName,PackageManager.COMPONENT_ENABLED_STATE_DISABLED,PackageManager.DONT_KILL_APP)
                alarmManager = this.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.cancel(PendingIntent.getBroadcast(this.context, 0, Intent(this.context, Gift_LuckySpinReceiver::class.java), 0))
                // The notification comes last, after the keys are reset and the alarm cancelled.
                showNotification()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showNotification() {
        intent = Intent(context, Gift_MainActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a receiver context, which has no
        // task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        notificationBuilder = NotificationCompat.Builder(context  )
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("Lucky Spin")
            .setContentText("Hurry up !!! Now Collect again lucky spin Coins!!")
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        val alarmSound =  RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        notificationBuilder.setSound(alarmSound)
        // These builder settings for sound and vibration act only below Android O; from O, the
        // channel created below decides them.
        notificationBuilder.setVibrate(longArrayOf(1000,1000))
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Lucky Spin"
            val mChannel = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT)
            mChannel.enableLights(true)
            mChannel.description = "Hurry up !!! Now Collect again lucky spin Coins!!"
            mChannel.lightColor = Color.RED
            mChannel.enableVibration(true)
            mChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            assert(notificationManager != null)
            notificationBuilder.setChannelId(channelId)
            // If a channel with this id already exists, this call keeps the settings the user has
            // changed on it.
            notificationManager.createNotificationChannel(mChannel)
        }
        // Notification id 0 is shared with Gift_BonusTaskReceiver, so a later post from either
        // replaces the other's notification if it is still shown.
        notificationManager.notify(0, notificationBuilder.build())
    }



}
