/*
 * Fires a single reminder notification once at least one whole hour has passed since a timestamp
 * saved in preferences under the great-video time key. On boot, if the time-left flag reads "1",
 * it arms a repeating wake-up alarm that sends a broadcast back to this same receiver. Each
 * delivery, boot included, compares the stored timestamp with the current time. When the gap
 * reaches an hour, it clears both preference keys, disables itself, cancels the alarm and posts
 * the notification through showNotification, which reads the context saved at the start of
 * onReceive.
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

class Gift_WatchVideoReceiver : BroadcastReceiver() {
    var intent: Intent? = null
    var notificationManager: NotificationManager? = null
    var builder: NotificationCompat.Builder? = null
    /**
     * Kept so that showNotification, which takes no parameters, can reach the broadcast's context.
     */
    var context: Context? = null
    var alarmManager: AlarmManager? = null
    var calendar: Calendar? = null
    var simpleDateFormat: SimpleDateFormat? = null
    var currentTime: String? = null
    var storedTime: String? = null
    var diffDateFormat: SimpleDateFormat? = null
    var startDate: Date? = null
    var endDate: Date? = null
    /**
     * If parsing fails, these keep their previous values, which are 0 on a new instance, so the
     * hour check below does not pass.
     */
    private var diffMillis: Long = 0
    private var diffHours: Long = 0

    override fun onReceive(context: Context, intent: Intent) {
        this.context = context
        try {
            // Only a boot broadcast arms the alarm. Alarm ticks carry no action, so they go
            // straight to the time check.
            if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
                val pref = AppPrefs.getPref(this.context!!, AppPrefs.greatVideoTimeLeftKey, "")!!
                if (pref.equals("1", ignoreCase = true)) {
                    alarmManager = this.context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    val alarmIntent = Intent(this.context, Gift_WatchVideoReceiver::class.java)
                    // Request code 0 and an explicit intent to this class make this PendingIntent
                    // match the one rebuilt for cancel below, so that cancel removes this alarm.
                    val pendingIntent = PendingIntent.getBroadcast(this.context, 0, alarmIntent, 0)
                    // Starts now and repeats every 1000 ms with RTC_WAKEUP, so the device is woken
                    // for each tick.
                    alarmManager!!.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000, pendingIntent)
                }
            }
        } catch (e: Exception) {
        }

        calendar = Calendar.getInstance()
        // Both formats use the same pattern at one-second precision, so the formatted current time
        // parses the same way as a stored value written with this pattern.
        simpleDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        currentTime = simpleDateFormat!!.format(calendar!!.time)
        storedTime = AppPrefs.getPref(this.context!!, AppPrefs.greatVideoTimeKey, "")!!
        diffDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        try {
            // An unparseable stored value makes parse throw, and the catch leaves diffHours
            // unchanged.
            startDate = diffDateFormat!!.parse(storedTime)
            endDate = diffDateFormat!!.parse(currentTime)
            diffMillis = endDate!!.time - startDate!!.time
            // Only whole hours count. From 10:00:00 to 11:30:00 is 5,400,000 ms, which gives 1;
            // a gap of 25 h gives 25.
            diffHours = diffMillis / (1000 * 60 * 60)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Integer division truncates toward zero, so a stored time 90 minutes in the future
            // gives -1 and is ignored, just like a gap under an hour.
            if (diffHours >= 1) {
                // Clearing the time-left flag means the next boot no longer re-arms the alarm.
                AppPrefs.savePref(this.context!!, AppPrefs.greatVideoTimeLeftKey, "")
                AppPrefs.savePref(this.context!!, AppPrefs.greatVideoTimeKey, "")
                val pm = this.context!!.packageManager
                // Disabling this receiver stops both the repeating alarm ticks and boot broadcasts
                // from reaching it, so the notification is posted once; the alarm itself is
                // cancelled so it stops waking the device.
                pm.setComponentEnabledSetting(
                    ComponentName(this.context!!, Gift_WatchVideoReceiver::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
                alarmManager = this.context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager!!.cancel(PendingIntent.getBroadcast(this.context, 0, Intent(this.context, Gift_WatchVideoReceiver::class.java), 0))
                showNotification()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Builds a notification that opens Gift_MainActivity when tapped and removes itself from the
     * shade once tapped.
     */
    private fun showNotification() {
        intent = Intent(context, Gift_MainActivity::class.java)
        // NEW_TASK is required because the activity is started from a receiver's context rather
        // than from an activity.
        intent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // FLAG_UPDATE_CURRENT updates an existing PendingIntent with request code 0 in place
        // rather than creating a second one.
        val pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        builder = NotificationCompat.Builder(context!!)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("Great Video")
            .setContentText("Hurry up !!! Now Open Great Video Offer!!")
            .setContentIntent(pIntent).setAutoCancel(true)
        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        builder!!.setSound(alarmSound)
        // The pattern alternates wait and vibrate: wait 1000 ms, then vibrate 1000 ms. On Android
        // O and later, the channel's own pattern applies instead.
        builder!!.setVibrate(longArrayOf(1000, 1000))
        notificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // From Android O a notification needs a channel. Creating one whose id already exists
        // keeps the settings the user has already chosen for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel = NotificationChannel(CHANNEL_ID, "Watch Video", importance)
            notificationChannel.enableLights(true)
            notificationChannel.description = "Hurry up !!! Now Open Great Video Offer!!"
            notificationChannel.lightColor = Color.RED
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)

            assert(notificationManager != null)
            builder!!.setChannelId(CHANNEL_ID)
            notificationManager!!.createNotificationChannel(notificationChannel)
        }

        // The fixed id 12 means a later post replaces this notification rather than adding a
        // second one.
        notificationManager!!.notify(12, builder!!.build())
    }

    companion object {
        private val CHANNEL_ID = "1200"
    }
}
