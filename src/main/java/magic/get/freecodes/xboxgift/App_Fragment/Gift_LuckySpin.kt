/*
 * Runs a weighted-random prize wheel, credits the won coins to a stored balance, and imposes a
 * two-hour wait after every second confirmed win. A tap on the spin button checks connectivity,
 * then either spins at once or, when a wait is recorded, compares the stored start time with now.
 * startSpin picks a prize and animates the wheel. The animation's end opens the win dialog, whose
 * button alternates a spins-left flag, starts the wait and a repeating alarm on every second
 * confirmation, and adds the coins. Flags, timestamps and the balance live under AppPrefs keys;
 * the chosen prize travels from spin to dialog through the companion's selectedPrize.
 */
package magic.get.freecodes.xboxgift.App_Fragment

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
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.startapp.android.publish.adsCommon.StartAppAd
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Random
import magic.get.freecodes.xboxgift.App_ReceiverClass.Gift_LuckySpinReceiver
import magic.get.freecodes.xboxgift.Gift_MainActivity
import magic.get.freecodes.xboxgift.R
import unnamed.AppPrefs

/**
 * Fragment hosting the wheel; it must be hosted by Gift_MainActivity, because onResume and
 * addWonCoins cast the activity to it.
 */
@Suppress("DEPRECATION")
class Gift_LuckySpin : Fragment() {

    /**
     * Assigned in onCreateView from the host activity; every click handler and dialog uses it, so
     * none may run before the view is created.
     */
    private lateinit var context: Context
    private lateinit var view: View
    lateinit var unbinder: Unbinder
    lateinit var spinDialog: Dialog
    lateinit var leftDialog: Dialog

    //region Bind Views
    @BindView(R.id.iv_lucky_spin) lateinit var iv_lucky_spin: ImageView
    @BindView(R.id.tv_spin_now) lateinit var tv_spin_now: TextView
    //endregion

    //region Variable
    lateinit var tvDesc: TextView
    lateinit var tvDone: TextView
    lateinit var tvLeftDesc: TextView
    lateinit var tvLeftDone: TextView
    /**
     * Resting angle of the wheel, reduced modulo 360, used as the start of the next rotation so
     * consecutive spins continue from where the wheel stopped.
     */
    private var currentAngle: Float = 0F
    /**
     * Elapsed time from the last cooldown check; hours is not reduced modulo 24, so a wait of a
     * day or more reads as 24 or more hours.
     */
    private var diffMillis: Long = 0
    private var hours: Long = 0
    private var seconds: Long = 0
    private var minutes: Long = 0

    lateinit var calendar: Calendar
    lateinit var simpleDateFormat: SimpleDateFormat
    lateinit var currentTime: String
    lateinit var storedTime: String
    lateinit var diffDateFormat: SimpleDateFormat
    lateinit var startDate: Date
    lateinit var endDate: Date

    private val random = Random()

    companion object {
        // Loaded once from AppPrefs.createLuckySpinList; list order defines the wedge index used
        // for the angle, so it must match the wheel image.
        private val prizes = ArrayList(AppPrefs.createLuckySpinList())
        // Set by startSpin and read by the win dialog and addWonCoins; it is static, so it is
        // shared by every instance of this fragment.
        private var selectedPrize: AppPrefs? = null
    }
    //endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        view = inflater.inflate(R.layout.gift_luckyspin,container,false)
        //region Bind Views
        unbinder = ButterKnife.bind(this,view)
        //endregion
        context = activity!!
        return view
    }

    //region On View Click
    @OnClick(R.id.tv_spin_now)
    protected fun onClick(v: View) {
        //region Switch
        when (v.id) {
            R.id.tv_spin_now -> {
                if (AppPrefs.isConnected(context)) {
                    // An empty time-left value means no wait is recorded, so the wheel spins
                    // immediately; the win dialog stores "1" when a wait begins.
                    if (AppPrefs.getPref(context, AppPrefs.luckySpinTimeLeftKey, "")!!.equals("", true)) {
                        startSpin()
                    } else {
                        checkSpinCooldown()
                    }

                } else {
                    AppPrefs.showNoInternetToast(context)
                }
            }
        }
        //endregion
    }
    //endregion

    //region Check Cool Down Spin
    private fun checkSpinCooldown() {
        calendar = Calendar.getInstance()
        // This pattern must match the one the win dialog uses when it writes luckySpinTimeKey; a
        // stored value that does not parse lands in the catch, and the tap then shows nothing.
        simpleDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        currentTime = simpleDateFormat.format(calendar.time)
        storedTime = AppPrefs.getPref(context, AppPrefs.luckySpinTimeKey, "")!!
        diffDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        try {
            startDate = diffDateFormat.parse(storedTime)
            endDate = diffDateFormat.parse(currentTime)

            // Example: stored 10:00:00 and now 11:45:30 on the same day gives 6330000 ms, so hours
            // 1, minutes 45, seconds 30, and the time-left dialog opens.
            diffMillis = endDate.time - startDate.time
            seconds = diffMillis / 1000 % 60
            minutes = diffMillis / (60 * 1000) % 60
            hours = diffMillis / (60 * 60 * 1000)

            // At two hours or more, both keys are cleared before spinning, so the next tap takes
            // the no-wait path.
            if (hours >= 2) {
                AppPrefs.savePref(context, AppPrefs.luckySpinTimeLeftKey, "")
                AppPrefs.savePref(context, AppPrefs.luckySpinTimeKey, "")
                startSpin()
            } else {
                showTimeLeftDialog(hours, minutes, seconds)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //endregion

    //region Start Spin
    private fun startSpin() {
        var myCurrentProbability = 0.0
        // Cumulative selection: rand is in [0, 1), and the first prize whose running probability
        // sum exceeds it wins. Example: probabilities 0.5, 0.3, 0.2 and rand 0.65 give sums 0.5
        // then 0.8, so the second prize is chosen. If the sums never exceed rand, prizes[0] stays
        // selected.
        val rand = Math.random()
        selectedPrize = prizes[0]
        for (prize in prizes) {

            myCurrentProbability += prize.probability
            if (rand < myCurrentProbability) {
                selectedPrize = prize
                break
            }
        }

        //Real turn is from 0 to 360 but we add 1080 so the wheel makes multiple turns
        val newAngle: Float = -(prizes.indexOf(selectedPrize) * 360 / prizes.size) + 1080F - 360 / prizes.size

        //Select the wedge of prize
        selectedPrize = prizes[prizes.indexOf(selectedPrize)]

        //Animation of wheel
        val rotateAnimation = RotateAnimation(currentAngle, newAngle,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        // The fill flags keep the wheel drawn at its final angle after the animation ends, instead
        // of snapping back to its starting orientation.
        rotateAnimation.isFillEnabled = true
        rotateAnimation.fillBefore = true
        rotateAnimation.fillAfter = true
        // nextInt(5000) yields 0 to 4999, so each spin lasts between 1500 and 6499 ms.
        rotateAnimation.duration = (random.nextInt(5000) + 1500).toLong()

        rotateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // The win dialog opens only once the rotation finishes, so the announced prize
                // appears after the wheel has stopped.
                showWinDialog()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        iv_lucky_spin.startAnimation(rotateAnimation)
        // Example with 8 prizes and index 2: the integer parts give -(720/8) = -90 and 360/8 = 45,
        // so newAngle = -90 + 1080 - 45 = 945; the wheel then rests at 225.
        currentAngle = newAngle % 360
    }
    //endregion

    //region Show Win Dialog
    private fun showWinDialog() {
        spinDialog = Dialog(context)
        spinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        spinDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        spinDialog.setContentView(R.layout.gift_luckyspin_win_coins)
        // The dialog cannot be cancelled, so the done button is the only way to close it, and that
        // button is what credits the coins.
        spinDialog.setCancelable(false)

        tvDesc = spinDialog.findViewById(R.id.tv_lucky_spin_win_desc)
        tvDesc.text = "You Have Earn + ${selectedPrize!!.reward.toString()} Coins"

        tvDone = spinDialog.findViewById(R.id.tv_lucky_spin_win_done)
        tvDone.setOnClickListener {
            // A flag of "1" marks the second win of a pair: it resets to "0" and starts the
            // two-hour wait. Any other value takes the rewarded-ad branch instead.
            if (AppPrefs.getPref(context, AppPrefs.luckySpinLeftKey, "")!!.equals("1", true)) {
                AppPrefs.savePref(context, AppPrefs.luckySpinLeftKey, "0")

                val calendar = Calendar.getInstance()
                val simpleDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
                val currentTime = simpleDateFormat.format(calendar.time)

                // Storing "1" makes the next spin tap go through checkSpinCooldown, which measures
                // elapsed time from the timestamp saved here.
                AppPrefs.savePref(context, AppPrefs.luckySpinTimeLeftKey, "1")
                AppPrefs.savePref(context, AppPrefs.luckySpinTimeKey, currentTime)
                // The receiver disables itself when a wait ends, so it is enabled again for this one.
                context.packageManager.setComponentEnabledSetting(ComponentName(context, Gift_LuckySpinReceiver::class.java),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val intent = Intent(context, Gift_LuckySpinReceiver::class.java)
                val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0)
                // RTC_WAKEUP with trigger time now fires right away against wall-clock time and
                // then repeats at a 1000 ms interval, each time broadcasting to
                // Gift_LuckySpinReceiver.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000, pendingIntent)

                AppPrefs.showStartAppAd(context)
                spinDialog.dismiss()
            } else {
                // Sets the flag to "1" so the following confirmation starts the wait; a value of
                // "" or "0" both lead here.
                loadRewardedAd()
                AppPrefs.savePref(context, AppPrefs.luckySpinLeftKey, "1")
                spinDialog.dismiss()
            }

            // Runs after either branch, so every confirmed win is credited regardless of the flag.
            addWonCoins()
        }
        spinDialog.show()
    }
    //endregion

    //region Add Coins
    private fun addWonCoins() {
        // parseInt throws if the stored balance is not numeric. Example: a balance of 120 and a
        // reward of 50 store "170", which updateCoin then reads back from the preferences.
        var coins: Int = Integer.parseInt(AppPrefs.getPref(context, AppPrefs.coinKey, "0"))
        coins += selectedPrize!!.reward
        AppPrefs.savePref(context, AppPrefs.coinKey, coins.toString())
        (activity as Gift_MainActivity).updateCoin("" + AppPrefs.getPref(activity!!, AppPrefs.coinKey, "0")!!)
    }
    //endregion

    //region Load Start App Rewarded Ad
    private fun loadRewardedAd() {
        // The progress dialog opened here is dismissed by RewardAdListener, both when an ad is
        // received and when loading fails.
        AppPrefs.showProgressDialog(context)
        val startAppAd = StartAppAd(context)
        startAppAd.setVideoListener(EmptyVideoListener)
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, RewardAdListener(startAppAd))
    }
    //endregion

    //region Time Left Dialog
    private fun showTimeLeftDialog(hours: Long, minutes: Long, seconds: Long) {
        // Shows how much of the two-hour wait remains, given the elapsed hours, minutes and
        // seconds from checkSpinCooldown.
        leftDialog = Dialog(context)
        leftDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        leftDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        leftDialog.setContentView(R.layout.gift_luckyspin_time_left)
        leftDialog.setCancelable(false)

        tvLeftDone = leftDialog.findViewById(R.id.tv_lucky_spin_left_done)
        tvLeftDesc = leftDialog.findViewById(R.id.tv_lucky_spin_left_desc)

        // Both strings are parsed as times of day in the same zone, so the zone offset cancels in
        // the subtraction. Example: elapsed 1:45:30 against 02:00:00 leaves 14 minutes 30 seconds,
        // shown unpadded as "0 : 14 : 30".
        val begin = "$hours:$minutes:$seconds"
        // Matches the two-hour threshold in checkSpinCooldown.
        val end = "02:00:00"

        val format = SimpleDateFormat("HH:mm:ss")

        try {
            val date1 = format.parse(begin)
            val date2 = format.parse(end)

            val endMillis = date2.time
            val startMillis = date1.time

            val diffMillis = endMillis - startMillis
            val seconds = diffMillis / 1000 % 60
            val minutes = diffMillis / (60 * 1000) % 60
            val hours = diffMillis / (60 * 60 * 1000) % 24

            tvLeftDesc.text = "Sorry! try to some times\n$hours : $minutes : $seconds"

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The done button only closes the dialog; the wait is left as it is.
        tvLeftDone.setOnClickListener {
            leftDialog.dismiss()
        }
        leftDialog.show()
    }
    //endregion

    //region On Resume
    override fun onResume() {
        // Refreshes the host activity's coin display from the stored balance each time the
        // fragment becomes visible.
        super.onResume()
        (activity as Gift_MainActivity).updateCoin("${AppPrefs.getPref(activity!!, AppPrefs.coinKey, "0")!!}")
    }
    //endregion

    //region On Pause
    override fun onPause() {
        super.onPause()
    }
    //endregion

    //region On Destroy
    override fun onDestroy() {
        super.onDestroy()
    }
    //endregion

    //region On Destroy View
    override fun onDestroyView() {
        // Releases the ButterKnife bindings; the bound views must not be used after this.
        super.onDestroyView()
        //region Unbind
        unbinder.unbind()
        //endregion
    }
    //endregion
}
