/*
 * Runs a once-per-day coin bonus screen: at creation it picks a random reward, and a tap either
 * grants it through a dialog or shows how long remains until the next one. Two stored values drive
 * the flow, a claimed flag under bonusTaskTimeLeftKey and a claim time under bonusTaskTimeKey,
 * written together on claim and cleared together once a day has passed. Claiming adds the coins to
 * the stored total, refreshes the balance, enables the bonus receiver and schedules a repeating
 * alarm for it. Date and duration fields are shared scratch state for the timer and dialog
 * methods.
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
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Random
import magic.get.freecodes.xboxgift.App_ReceiverClass.Gift_BonusTaskReceiver
import unnamed.AppPrefs

class Gift_BonusTaskActivity : AppCompatActivity() {

    @JvmField
    @BindView(R.id.tv_coin)
    var tv_coin: TextView? = null
    @JvmField
    @BindView(R.id.tv_daily_bonus_task)
    var tv_daily_bonus_task: TextView? = null
    @JvmField
    @BindView(R.id.tv_activity_title)
    var tv_activity_title: TextView? = null
    @JvmField
    @BindView(R.id.lv_activity_back)
    var lv_activity_back: LinearLayout? = null

    lateinit var random: Random
    lateinit var context: Context
    private val coinsValueList = ArrayList<Int>()
    /**
     * Reward chosen once per activity instance in initCoinValues, so reopening the dialog in the
     * same instance shows the same amount.
     */
    private var coinsValue: Int = 0

    lateinit var bonusTaskWin: Dialog
    lateinit var bonusTaskLeft: Dialog
    lateinit var tvDone: TextView
    lateinit var tvDesc: TextView
    lateinit var tvTimeDesc: TextView
    lateinit var tvTimeDone: TextView

    lateinit var calendar: Calendar
    lateinit var simpleDateFormat: SimpleDateFormat

    lateinit var currentTimestamp: String
    lateinit var storedTimestamp: String
    lateinit var diffDateFormat: SimpleDateFormat
    lateinit var storedDate: Date
    lateinit var currentDate: Date

    /**
     * Overwritten first by checkBonusTimer with elapsed time, then by showTimeLeftDialog with
     * remaining time.
     */
    private var hours: Long = 0
    private var days: Long = 0
    private var minutes: Long = 0
    private var seconds: Long = 0
    private var timeDiff: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.gift_bonustaskactivity)
        ButterKnife.bind(this)
        context = this

        tv_activity_title!!.text = "Bonus Task"
        showStartAppAd()
        // Must run before any dialog is shown, since showWinDialog reads coinsValue.
        initCoinValues()

        // A bonus was already claimed: show the remaining time or a new bonus
        if (AppPrefs.getPref(context, AppPrefs.bonusTaskTimeLeftKey, "")!!.equals("1", true)) {
            checkBonusTimer()
        }
    }

    private fun initCoinValues() {
        coinsValueList.add(10)
        coinsValueList.add(20)
        coinsValueList.add(30)
        coinsValueList.add(40)
        coinsValueList.add(100)
        coinsValueList.add(150)
        coinsValueList.add(200)
        random = Random()
        // nextInt(7) yields 0 to 6 with equal odds, so each of the seven amounts is equally
        // likely.
        coinsValue = coinsValueList[random.nextInt(coinsValueList.size)]
    }

    private fun showStartAppAd() {
        AppPrefs.showStartAppAd(context)
    }

    @OnClick(R.id.lv_activity_back, R.id.tv_daily_bonus_task)
    protected fun onClick(aView: View) {
        when (aView.id) {
            R.id.lv_activity_back -> {
                this.finish()
            }
            // An empty claimed flag means nothing is claimed yet, so the reward dialog opens
            // directly; any other value goes through the elapsed-time check.
            R.id.tv_daily_bonus_task -> {
                if (AppPrefs.isConnected(context)) {
                    if (AppPrefs.getPref(context, AppPrefs.bonusTaskTimeLeftKey, "")!!.equals("", true)) {
                        showWinDialog()
                    } else {
                        checkBonusTimer()
                    }
                } else {
                    AppPrefs.showNoInternetToast(context)
                }
            }
        }
    }

    private fun checkBonusTimer() {
        calendar = Calendar.getInstance()
        simpleDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        currentTimestamp = simpleDateFormat.format(calendar.time)
        storedTimestamp = AppPrefs.getPref(context, AppPrefs.bonusTaskTimeKey, "")!!

        diffDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")

        try {
            storedDate = diffDateFormat.parse(storedTimestamp)
            currentDate = diffDateFormat.parse(currentTimestamp)

            // Both strings use the same pattern and are parsed in the same time zone, so the
            // difference is elapsed milliseconds truncated to whole seconds. For example
            // 19,815,000 ms gives days 0, hours 5, minutes 30, seconds 15.
            timeDiff = currentDate.time - storedDate.time
            days = timeDiff / 86400000
            hours = timeDiff / 3600000 % 24
            minutes = timeDiff / 60000 % 60
            seconds = timeDiff / 1000 % 60

            // At least a day has passed since the last claim: reset and grant a new bonus
            if (days >= 1) {
                AppPrefs.savePref(context, AppPrefs.bonusTaskTimeLeftKey, "")
                AppPrefs.savePref(context, AppPrefs.bonusTaskTimeKey, "")
                showWinDialog()
            } else {
                showTimeLeftDialog(hours, minutes, seconds)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showTimeLeftDialog(h: Long, m: Long, s: Long) {
        bonusTaskLeft = Dialog(context)
        bonusTaskLeft.requestWindowFeature(Window.FEATURE_NO_TITLE)
        bonusTaskLeft.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bonusTaskLeft.setContentView(R.layout.gift_bonustask_time_left)
        bonusTaskLeft.setCancelable(false)
        tvTimeDesc = bonusTaskLeft.findViewById(R.id.tv_daily_bonus_left_desc) as TextView

        // With the default lenient parsing, hour 24 rolls over to midnight of the next day, so
        // this parses as exactly 86,400,000 ms after the parsed elapsed time's base day.
        currentTimestamp = "24:00:00"
        storedTimestamp = "" + h + ":" + m + ":" + s

        // Remaining time = 24 hours minus the elapsed time
        diffDateFormat = SimpleDateFormat("HH:mm:ss")
        try {
            storedDate = diffDateFormat.parse(storedTimestamp)
            currentDate = diffDateFormat.parse(currentTimestamp)

            // Continuing the example, 86,400,000 minus 19,815,000 is 66,585,000 ms, shown as 18 :
            // 29 : 45. Fields are not zero-padded, so 5 minutes shows as 5, not 05.
            timeDiff = currentDate.time - storedDate.time
            hours = timeDiff / 3600000 % 24
            minutes = timeDiff / 60000 % 60
            seconds = timeDiff / 1000 % 60

            tvTimeDesc.text = "Try to next daily bonus after" + "\n" + hours + " : " + minutes + " : " + seconds
        } catch (e: Exception) {
            e.printStackTrace()
        }

        tvTimeDone = bonusTaskLeft.findViewById(R.id.tv_daily_bonus_left_done) as TextView
        tvTimeDone.setOnClickListener {
            bonusTaskLeft.dismiss()
            // Closing the time-left dialog also closes the activity, since the dialog is not
            // cancelable and nothing else remains to do.
            finish()
        }
        bonusTaskLeft.show()
    }

    private fun showWinDialog() {
        bonusTaskWin = Dialog(context)
        bonusTaskWin.requestWindowFeature(Window.FEATURE_NO_TITLE)
        bonusTaskWin.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bonusTaskWin.setContentView(R.layout.gift_bonustask_win_coins)
        bonusTaskWin.setCancelable(false)
        tvDesc = bonusTaskWin.findViewById(R.id.tv_daily_bonus_win_desc) as TextView
        tvDesc.text = "You have earn " + coinsValue + " Coins"

        tvDone = bonusTaskWin.findViewById(R.id.tv_daily_bonus_win_done) as TextView
        tvDone.setOnClickListener {
            bonusTaskWin.dismiss()
            // saveTimestamp must run first because markClaimed stores currentTimestamp, which
            // saveTimestamp sets to the moment of claiming.
            saveTimestamp()
            markClaimed()
            creditCoins()

            // Enabling the receiver component before scheduling lets the alarm's broadcast be
            // delivered to it.
            context.packageManager.setComponentEnabledSetting(
                    ComponentName(context, Gift_BonusTaskReceiver::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP)

            // Schedule the bonus task receiver to run repeatedly
            val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
            val intentAlarm = Intent(this.applicationContext, Gift_BonusTaskReceiver::class.java)
            // RTC_WAKEUP uses wall-clock time and can wake the device; the first trigger is now
            // and the interval is 1000 ms. Request code 0 with no flags means a later claim finds
            // the same PendingIntent again.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                    1000, PendingIntent.getBroadcast(this.applicationContext, 0, intentAlarm, 0))
        }
        bonusTaskWin.show()
    }

    private fun saveTimestamp() {
        calendar = Calendar.getInstance()
        simpleDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        currentTimestamp = simpleDateFormat.format(calendar.time)
    }

    private fun markClaimed() {
        AppPrefs.savePref(context, AppPrefs.bonusTaskTimeLeftKey, "1")
        AppPrefs.savePref(context, AppPrefs.bonusTaskTimeKey, currentTimestamp)
    }

    private fun creditCoins() {
        // Reads the stored total, adds the reward and writes it back as a string, for example 50
        // plus 30 stores 80. A stored value that is not a decimal integer makes Integer.parseInt
        // throw NumberFormatException.
        AppPrefs.savePref(context, AppPrefs.coinKey, "" + (Integer.parseInt(AppPrefs.getPref(context, AppPrefs.coinKey, "0")) + coinsValue))
        tv_coin!!.text = "" + AppPrefs.getPref(context, AppPrefs.coinKey, "0")!!
    }

    override fun onResume() {
        super.onResume()
        // Redisplays the stored balance each time the activity returns to the foreground, so
        // changes made elsewhere show up.
        tv_coin!!.text = "" + AppPrefs.getPref(context, AppPrefs.coinKey, "0")!!
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
