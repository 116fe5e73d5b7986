package magic.get.freecodes.xboxgift

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.AppPrefs

// Shared by the tests: the app, its stored values, and the screens as the app opens them.

val app: Application get() = RuntimeEnvironment.getApplication()

fun pref(key: String): String = AppPrefs.getPref(app, key, "")!!

fun coins(): Int = AppPrefs.getPref(app, AppPrefs.coinKey, "0")!!.toInt()

fun goOffline() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** ButterKnife's debouncing lets one click through until the main looper runs again. */
fun click(view: View) {
    view.performClick()
    idle()
}

fun click(activity: Activity, id: Int) = click(activity.findViewById<View>(id))

fun click(dialog: Dialog, id: Int) = click(dialog.findViewById<View>(id))

fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

fun text(dialog: Dialog, id: Int): String = dialog.findViewById<TextView>(id).text.toString()

fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

fun toastText(): String = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString()

fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

@Suppress("UNCHECKED_CAST")
fun <T : Activity> launch(intent: Intent): T =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

fun <T : Activity> launch(type: Class<T>): T = launch(Intent(app, type))

/** The screen that the app's start opens once the splash's 3 s have passed. */
fun <T : Activity> afterSplash(): T {
    launch<Gift_SpleshActivity>(Gift_SpleshActivity::class.java)
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
    return launch(nextStarted()!!)
}

/** The main screen as a logged-in user reaches it: through the splash. */
fun mainScreen(): Gift_MainActivity {
    AppPrefs.savePref(app, AppPrefs.emailValueKey, "1")
    return afterSplash()
}

inline fun <reified T : Fragment> page(main: Gift_MainActivity): T =
    main.supportFragmentManager.fragments.filterIsInstance<T>().first()

/** A time as the app stores it, the given minutes before now. */
fun storedTime(minutesAgo: Long): String =
    SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(Date(System.currentTimeMillis() - minutesAgo * 60 * 1000))

/** The receiver that the next alarm goes to, once it is enabled. */
fun assertAlarmTo(receiver: Class<*>) {
    val component = ComponentName(app, receiver)
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(component))
    val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
    assertEquals(component, shadowOf(alarm.operation).savedIntent.component)
}

/** The main screen, opened in a new task with the old one cleared, as the app's buttons open it. */
fun assertOpensMainScreen(): Intent {
    val intent = nextStarted()!!
    assertEquals(Gift_MainActivity::class.java.name, intent.component!!.className)
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags)
    return intent
}

/** The app's own page in the store. */
fun assertOpensStorePage() {
    val store = nextStarted()!!
    assertEquals(Intent.ACTION_VIEW, store.action)
    assertEquals("https://play.google.com/store/apps/details?id=" + app.packageName, store.dataString)
}
