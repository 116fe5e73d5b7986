/*
 * Waits out a one-day cooldown for the bonus task, then posts a notification that opens
 * Gift_MainActivity. On a boot broadcast it re-arms a repeating alarm aimed back at this same
 * receiver, but only if bonusTaskTimeLeftKey holds "1". Every broadcast, whether boot or alarm
 * tick, then compares the timestamp saved under bonusTaskTimeKey with the current time. Once a
 * whole day has passed, it clears both keys, disables the receiver, cancels the alarm and
 * notifies, in that order.
 */
package magic.get.freecodes.xboxgift.App_ReceiverClass

import android.app.AlarmManager
import android.app.Notification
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

class Gift_BonusTaskReceiver : BroadcastReceiver() {
    lateinit var intent: Intent
    lateinit var notificationManager: NotificationManager
    lateinit var notificationBuilder: NotificationCompat.Builder
    lateinit var context: Context
    lateinit var alarmManager: AlarmManager

    lateinit var calendar: Calendar
    lateinit var simpleDateFormat: SimpleDateFormat
    lateinit var currentTime: String
    lateinit var storedTime: String
    lateinit var diffDateFormat: SimpleDateFormat
    lateinit var startDate: Date
    lateinit var endDate: Date
    companion object {  private const val  channelId = "1002" }

    private var timeDifference: Long = 0
    private var elapsedDays: Long = 0
    /**
     * The boot step only re-arms the alarm; the elapsed-time check below runs for every broadcast,
     * whatever its action.
     */
    override fun onReceive(context: Context, intent: Intent) {
        this.context = context
        try {
            if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
                val status = AppPrefs.getPref(this.context, AppPrefs.bonusTaskTimeLeftKey, "")!!
                // Only a stored "1", in any letter case, re-arms the alarm after a reboot; an
                // empty default or any other value leaves it off.
                if (status.equals("1", ignoreCase = true)) {
                    alarmManager = this.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    val intentBroadCast = Intent(this.context, Gift_BonusTaskReceiver::class.java)
                    // Request code 0 and an intent for this same receiver match the PendingIntent
                    // rebuilt for cancel below, so that cancel removes this alarm.
                    val pendingIntent = PendingIntent.getBroadcast(this.context, 0, intentBroadCast, 0)
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis(),
                        1000,
                        pendingIntent)
                }
            }
        } catch (e: Exception) {
        }
        // Any exception from the boot step is swallowed, so this time check still runs.
        calendar = Calendar.getInstance()
        simpleDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        // The current time is formatted and then parsed back with the same pattern, so both dates
        // hold whole seconds and compare alike.
        currentTime = simpleDateFormat.format(calendar.time)
        storedTime = AppPrefs.getPref(this.context, AppPrefs.bonusTaskTimeKey, "")!!
        diffDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        try {
            // An empty or unparsable stored time makes parse throw; the catch below only prints it
            // and leaves the preferences, receiver and alarm unchanged.
            startDate = diffDateFormat.parse(storedTime)
            endDate = diffDateFormat.parse(currentTime)
            timeDifference = endDate.time - startDate.time
            // Integer division by 86,400,000 ms counts whole days. For example, 90,000,000 ms
            // gives 1 and passes, 23 hours gives 0, and a stored time in the future gives zero or
            // less.
            elapsedDays = timeDifference / (24 * 60 * 60 * 1000)
            if (elapsedDays >= 1) {
                AppPrefs.savePref(this.context, AppPrefs.bonusTaskTimeLeftKey,"")
                AppPrefs.savePref(this.context, AppPrefs.bonusTaskTimeKey,"")
                val pm = this.context.packageManager
                val componentName = ComponentName(this.context, Gift_BonusTaskReceiver::class.java)
                // Once disabled, this receiver gets neither the alarm nor boot broadcasts until it
                // is enabled again; the repeating alarm is cancelled so it stops waking the device.
                pm.setComponentEnabledSetting(
                    componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP)
                alarmManager = this.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.cancel(PendingIntent.getBroadcast(this.context, 0, Intent(this.context, Gift_BonusTaskReceiver::class.java), 0))
                showNotification()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun showNotification() {
        intent = Intent(context, Gift_MainActivity::class.java)
        // A receiver's context is not an activity, so starting Gift_MainActivity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        notificationBuilder = NotificationCompat.Builder(context)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("Bonus Task")
            .setContentText("Hurry up !!! Now Collect again Bonus Task!!")
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Sound and vibration set on the builder apply before Android O; from O on, the channel's
        // settings govern instead.
        notificationBuilder.setSound(alarmSound)
        notificationBuilder.setVibrate(longArrayOf(1000,1000))
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Bonus Task"
            val mChannel = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT)
            mChannel.enableLights(true)
            mChannel.description = "Hurry up !!! Now Collect again Bonus Task!!"
            mChannel.lightColor = Color.RED
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            mChannel.enableVibration(true)
            mChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            assert(notificationManager != null)
            // From Android O, a notification with no channel id is not shown.
            notificationBuilder.setChannelId(channelId)
            notificationManager.createNotificationChannel(mChannel)
        }
        // Gift_LuckySpinReceiver also passes id 0 to notify, so whichever of the two posts later
        // replaces the other if it is still shown.
        notificationManager.notify(0, notificationBuilder.build())
    }
}
