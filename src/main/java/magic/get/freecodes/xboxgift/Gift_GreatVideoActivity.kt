/*
 * Runs a rewarded-video task with a one-hour cooldown. When the device is online and no cooldown
 * flag is stored, tapping the watch button loads a StartApp rewarded video. Finishing that video
 * opens a win dialog whose Done button stamps the time, stores the flag and stamp, adds coins and
 * starts a one-second repeating alarm to Gift_WatchVideoReceiver. With the flag set, checkTimer
 * measures the whole hours since the stamp, then either clears both keys and plays the next ad or
 * shows the time left. The time fields are shared scratch state that these methods overwrite.
 */
package magic.get.freecodes.xboxgift

import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.startapp.android.publish.adsCommon.StartAppAd
import com.startapp.android.publish.adsCommon.VideoListener

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import magic.get.freecodes.xboxgift.App_ReceiverClass.Gift_WatchVideoReceiver

import unnamed.AppPrefs

class Gift_GreatVideoActivity : AppCompatActivity() {

    lateinit var context: Context
    lateinit var winDialog : Dialog
    lateinit var tvDone : TextView


    //Time
    lateinit var calendar: Calendar
    lateinit var simpleDateFormat: SimpleDateFormat
    /**
     * currentTime and storedTime hold MM/dd/yyyy HH:mm:ss stamps in recordStartTime and
     * checkTimer, but showTimeLeftDialog reuses them for HH:mm:ss strings.
     */
    lateinit var currentTime: String
    lateinit var storedTime: String

    lateinit var diffDateFormat: SimpleDateFormat
    lateinit var date1: Date
    lateinit var date2: Date
    lateinit var timeLeftDialog: Dialog
    lateinit var timeDesc: TextView
    @BindView(R.id.lv_activity_back) lateinit var lv_activity_back: LinearLayout
    lateinit var timeDone: TextView

    /**
     * Elapsed time split by checkTimer: hours is the whole-hour total, not wrapped at 24, while
     * minutes and seconds are the remainders within the hour and the minute.
     */
    private var diffMillis: Long = 0
    private var hours: Long = 0
    private var seconds: Long = 0
    private var minutes: Long = 0
    private var days: Long = 0

    @BindView(R.id.tv_activity_title) lateinit var tv_activity_title: TextView
    @BindView(R.id.tv_coin) lateinit var tv_coin: TextView
    //Body
    @BindView(R.id.tv_great_watch_video) lateinit var tv_great_watch_video: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.gift_greatvideoactivity)
        ButterKnife.bind(this)

        context = this
        tv_activity_title.setText("Great Video Task")

        showStartAppAd()

        //Check time to trigger
        val timeLeft = AppPrefs.getPref(context, AppPrefs.greatVideoTimeLeftKey, "")
        // Case-insensitive check, and the !! throws if getPref returns null. Reopening the screen
        // after an hour goes straight to the next ad; reopening it earlier shows the remaining
        // time.
        if (timeLeft!!.equals("1", true)){
            checkTimer()
        }

    }


    private fun showStartAppAd() {
        //Start app ads
        AppPrefs.showStartAppAd(context)
    }


    @OnClick(R.id.tv_great_watch_video, R.id.lv_activity_back) protected fun onClick(aView: View) {
        when (aView.id) {

            //Head
            R.id.lv_activity_back -> {
                finish()
            }

            //Body
            R.id.tv_great_watch_video ->{
                if (AppPrefs.isConnected(context)){
                    //Check time to prevent start task
                    val timeLeft = AppPrefs.getPref(context, AppPrefs.greatVideoTimeLeftKey, "")
                    // Only an empty flag starts a video; any other stored value, not just "1",
                    // routes to checkTimer.
                    if (timeLeft!!.equals("", true)) {
                        //start video task
                        showRewardedAd()

                    }else {
                        //show timeleft
                        checkTimer()
                    }

                }else
                    AppPrefs.showNoInternetToast(context)
            }

        }
    }

    private fun showRewardedAd() {
        // The progress dialog opened here is closed by AdReceiverListener once the ad loads or
        // fails.
        AppPrefs.showProgressDialog(context)

        val startAppAd = StartAppAd(context)

        startAppAd.setVideoListener(object : VideoListener {
            // Only a completed video leads to the win dialog; coins and the cooldown wait until
            // its Done button is tapped.
            override fun onVideoCompleted() {
                //show reward dialog
                showWinDialog()
            }
        })

        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, AdReceiverListener(startAppAd))
    }

    private fun showWinDialog() {
        winDialog = Dialog(context)
        winDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        winDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        winDialog.setContentView(R.layout.gift_greatvideo_win_coins)
        // Not cancelable, so the back key cannot close it; Done is the way out and the only path
        // that grants coins.
        winDialog.setCancelable(false)

        tvDone = winDialog.findViewById(R.id.tv_great_video_win_done) as TextView
        tvDone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // recordStartTime must run before saveTimerState, which stores the currentTime
                // value it sets. In the other order the lateinit read throws.
                winDialog.dismiss()

                //record time when video watch
                recordStartTime()

                //save to prefs
                saveTimerState()

                //add coins
                addCoins()


                //RUN ALARM MANAGER FOR TIMER
                val receiver = ComponentName(context, Gift_WatchVideoReceiver::class.java)
                // Enables the receiver component without killing the app, so the alarm's
                // broadcasts are delivered to it.
                context.packageManager
                    .setComponentEnabledSetting(
                        receiver,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                    )


                //Get the Alarm Manager
                val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
                //Run alarm broadcast receiver every 1s
                val myIntent = Intent(applicationContext, Gift_WatchVideoReceiver::class.java)



                // Request code 0 and no flags, so an equal Intent later yields this same
                // PendingIntent and setRepeating replaces the earlier alarm.
                val pendingIntent = PendingIntent.getBroadcast(applicationContext, 0, myIntent, 0)

                // Starts now and repeats every 1000 ms in wall-clock time, waking the device if
                // asleep.
                alarmManager.setRepeating(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis(),
                    1000,
                    pendingIntent
                )

            }
        })

        winDialog.show()

    }


    private fun saveTimerState() {
        AppPrefs.savePref(context, AppPrefs.greatVideoTimeLeftKey, "1")
        // greatVideoTimeKey holds the MM/dd/yyyy HH:mm:ss stamp that checkTimer later parses with
        // the same pattern.
        AppPrefs.savePref(context, AppPrefs.greatVideoTimeKey, currentTime)
    }

    private fun recordStartTime() {

        calendar = Calendar.getInstance()
        simpleDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        currentTime = simpleDateFormat.format(calendar.time)

    }


    private fun checkTimer() {

        //current
        calendar = Calendar.getInstance()
        simpleDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        currentTime = simpleDateFormat.format(calendar.time)

        //last watched video
        storedTime = AppPrefs.getPref(context, AppPrefs.greatVideoTimeKey, "")!!

        diffDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")

        //time variable
        try {
            date1 = diffDateFormat.parse(storedTime)
            date2 = diffDateFormat.parse(currentTime)

            // Example: diffMillis 5,415,000 gives seconds 5415 % 60 = 15, minutes 90 % 60 = 30 and
            // hours 1, so the cooldown is over. A clock set back makes this negative and hours at
            // most 0.
            diffMillis = date2.getTime() - date1.getTime()

            seconds = diffMillis / 1000 % 60
            minutes = diffMillis / (60 * 1000) % 60
            hours = diffMillis / (60 * 60 * 1000)
            days = diffMillis / (24 * 60 * 60 * 1000)

        } catch (e: Exception) {
            e.printStackTrace()
        }


         try{
             // The whole elapsed hours decide. One hour or more clears both keys and starts the
             // next ad; less shows the remaining time.
             if (hours >= 1){
                 //remove prefs for next usage
                 AppPrefs.savePref(context, AppPrefs.greatVideoTimeLeftKey, "")
                 AppPrefs.savePref(context, AppPrefs.greatVideoTimeKey, "")

                 showRewardedAd()
             }
             else
                 showTimeLeftDialog(hours, minutes, seconds)
         }catch (e: Exception){
             e.printStackTrace()
         }
    }

    private fun showTimeLeftDialog(hours: Long, minutes: Long, seconds: Long) {
        // These locals shadow the fields, so the remaining time computed below lands here and the
        // fields keep checkTimer's elapsed values.
        var hours = hours
        var minutes = minutes
        var seconds = seconds

        timeLeftDialog = Dialog(context)
        timeLeftDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        timeLeftDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        timeLeftDialog.setContentView(R.layout.gift_greatvideo_time_left)
        timeLeftDialog.setCancelable(false)

        timeDesc = timeLeftDialog.findViewById(R.id.tv_great_video_left_desc) as TextView

        //set time
        currentTime = "01:00:00"
        // Unpadded, e.g. "0:20:15"; the numbers still parse because colons separate them.
        storedTime = hours.toString() + ":" + minutes + ":" + seconds

        diffDateFormat = SimpleDateFormat("HH:mm:ss")

        //time variable
        try {
            date1 = diffDateFormat.parse(storedTime)
            date2 = diffDateFormat.parse(currentTime)

            // Both strings parse to times on the same day, so this is one hour minus the elapsed
            // time. Example: elapsed 0:20:15 gives 2,385,000 ms, shown as 0 : 39 : 45.
            diffMillis = date2.getTime() - date1.getTime()

            seconds = diffMillis / 1000 % 60
            minutes = diffMillis / (60 * 1000) % 60
            hours = diffMillis / (60 * 60 * 1000) % 24
            days = diffMillis / (24 * 60 * 60 * 1000)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        timeDesc.text = "Try to watch next video after\n" + hours.toString() + " : " + minutes + " : " + seconds

        timeDone = timeLeftDialog.findViewById(R.id.tv_great_video_left_done) as TextView
        timeDone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Closes the activity, not just the dialog; the flag and stamp stay stored, so the
                // next visit checks the timer again.
                finish()
                timeLeftDialog.dismiss()
            }
        })

        timeLeftDialog.show()
    }





    private fun addCoins() {
        // parseInt throws NumberFormatException if the stored value is not an integer.
        var coins = Integer.parseInt(AppPrefs.getPref(context, AppPrefs.coinKey, "0"))
        coins += AppPrefs.spinCoinsMax
        AppPrefs.savePref(context, AppPrefs.coinKey, "" + coins)
        // Reads back the saved value rather than coins, so the label shows what the preference
        // store now holds.
        tv_coin.text = "" + AppPrefs.getPref(context, AppPrefs.coinKey, "0")!!
    }


    override fun onResume() { super.onResume()
        // Refreshes the balance each time the activity returns to the foreground.
        tv_coin.text = "" + AppPrefs.getPref(context, AppPrefs.coinKey, "0")!!
    }
    override fun onPause() {
        super.onPause()
    }
    override fun onDestroy() {
        super.onDestroy()

    }
}
