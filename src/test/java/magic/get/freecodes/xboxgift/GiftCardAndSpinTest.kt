/*
 * Robolectric tests of the gift card tab and the lucky spin tab of the main screen. Each test
 * marks the welcome gift as taken, stores a coin balance and opens the main screen through the
 * splash with the shared helpers. It then selects tab 2 for cards or tab 1 for the wheel. Card
 * taps go through the grid's own adapter views. Spins are clicked and the main looper is run until
 * the win dialog appears, and the prize is read from that dialog's text. Coin totals are checked
 * both in the stored preference and on the coin label.
 */
package magic.get.freecodes.xboxgift

import android.app.Dialog
import android.content.ComponentName
import android.content.pm.PackageManager
import android.widget.GridView
import android.widget.TextView
import java.util.concurrent.TimeUnit
import magic.get.freecodes.xboxgift.App_Fragment.Gift_GiftCard
import magic.get.freecodes.xboxgift.App_Fragment.Gift_LuckySpin
import magic.get.freecodes.xboxgift.App_ReceiverClass.Gift_LuckySpinReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.AppPrefs

@RunWith(RobolectricTestRunner::class)
class GiftCardAndSpinTest {
    /**
     * Every prize the wheel can give, taken from the app's own list, so a drawn prize can be
     * checked against it.
     */
    private val rewards = AppPrefs.createLuckySpinList().map { it.reward }

    /** The main screen with the welcome gift already taken, on the given tab. */
    private fun mainScreenAt(tab: Int, coins: Int): Gift_MainActivity {
        // Marking the welcome gift as taken keeps its dialog from adding coins, so coins() equals
        // the stored amount; coins are stored as a string.
        AppPrefs.savePref(app, AppPrefs.welcomeGiftKey, "1")
        AppPrefs.savePref(app, AppPrefs.coinKey, "" + coins)
        val main = mainScreen()
        main.tab_layout.getTabAt(tab)!!.select()
        // Runs the work posted by the tab switch, so the selected page's fragment has its view
        // before it is read.
        idle()
        return main
    }

    private fun grid(main: Gift_MainActivity): GridView = page<Gift_GiftCard>(main).view!!.findViewById(R.id.grid_view_select_gift_card)

    private fun tapCard(main: Gift_MainActivity, position: Int): Dialog {
        val grid = grid(main)
        // performItemClick needs a view for the position, so a fresh one is built from the
        // adapter. The dialog that the tap opens is returned.
        grid.performItemClick(grid.adapter.getView(position, null, grid), position, 0)
        return latestDialog()
    }

    /** Spins and lets the wheel stop; returns the prize that the win dialog names. */
    private fun spin(main: Gift_MainActivity): Int {
        click(page<Gift_LuckySpin>(main).view!!.findViewById(R.id.tv_spin_now))
        // Seven seconds of main looper time are run so the wheel's timed work is done before the
        // win dialog is read.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS)
        val desc = text(latestDialog(), R.id.tv_lucky_spin_win_desc)
        // The pattern must match the whole text, so a changed wording fails here with a null
        // error. For "You Have Earn + 250 Coins" it returns 250.
        return Regex("You Have Earn \\+ (\\d+) Coins").matchEntire(desc)!!.groupValues[1].toInt()
    }

    @Test
    fun theGridShowsSixCardsWithTheirPrices() {
        // Position 5 is the last of the six cards, and its price and coin cost are checked as
        // shown text.
        val grid = grid(mainScreenAt(2, 0))
        assertEquals(6, grid.adapter.count)
        val row = grid.adapter.getView(5, null, grid)
        assertEquals("$75", row.findViewById<TextView>(R.id.tv_dollors).text.toString())
        assertEquals("65000 Coins", row.findViewById<TextView>(R.id.tv_coins).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.tv_name).text.isNotEmpty())
    }

    @Test
    fun aCardTakesItsPriceWhenTheCoinsAreEnough() {
        // 20000 coins less card 0 leaves 5000, so card 0 costs 15000; the next test's 14999 is one
        // coin short of that.
        val main = mainScreenAt(2, 20000)
        val success = tapCard(main, 0)
        assertNotNull(success.findViewById(R.id.tv_request_success_desc))
        assertEquals(5000, coins())
        assertEquals("5000", text(main, R.id.tv_coin))
        click(success, R.id.tv_request_success_more_coins)
        assertOpensMainScreen()
    }

    @Test
    fun aCardIsRefusedWithFewerCoinsThanItsPrice() {
        // One coin under the price: the failure dialog shows and the balance stays 14999.
        val main = mainScreenAt(2, 14999)
        val failed = tapCard(main, 0)
        assertNotNull(failed.findViewById(R.id.tv_request_failed_desc))
        assertEquals(14999, coins())
        click(failed, R.id.tv_request_failed_rateus)
        assertFalse(failed.isShowing)
        assertOpensStorePage()
    }

    @Test
    fun aSpinAddsItsDrawnPrize() {
        val main = mainScreenAt(1, 0)
        val prize = spin(main)
        assertTrue(prize in rewards)
        // The prize reaches the stored coins only when Done is tapped in the win dialog.
        click(latestDialog(), R.id.tv_lucky_spin_win_done)
        assertEquals(prize, coins())
        assertEquals("" + prize, text(main, R.id.tv_coin))
    }

    @Test
    fun winsAlternateBetweenAVideoAndATwoHourWait() {
        val main = mainScreenAt(1, 0)
        val first = spin(main)
        click(latestDialog(), R.id.tv_lucky_spin_win_done)
        // After the first win, the latest dialog is a progress dialog that is already closed.
        // Spins left drops to 1 and no wait is stored.
        assertNotNull(latestDialog().findViewById(R.id.progressbar_zone))
        assertFalse(latestDialog().isShowing)
        assertEquals("1", pref(AppPrefs.luckySpinLeftKey))
        assertEquals("", pref(AppPrefs.luckySpinTimeLeftKey))

        // As the receiver leaves itself once an earlier wait has ended.
        app.packageManager.setComponentEnabledSetting(ComponentName(app, Gift_LuckySpinReceiver::class.java),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        // The second win uses up the spins: it stores 0 spins left, sets the wait flag and sets an
        // alarm to the now enabled receiver. Both prizes are added up.
        val second = spin(main)
        click(latestDialog(), R.id.tv_lucky_spin_win_done)
        assertEquals(first + second, coins())
        assertEquals("0", pref(AppPrefs.luckySpinLeftKey))
        assertEquals("1", pref(AppPrefs.luckySpinTimeLeftKey))
        assertAlarmTo(Gift_LuckySpinReceiver::class.java)

        click(page<Gift_LuckySpin>(main).view!!.findViewById(R.id.tv_spin_now))
        // A spin during the wait shows the time left as unpadded hours, minutes and seconds. The
        // second choice allows for a few seconds passing before the text is built.
        assertTrue(Regex("Sorry! try to some times\n(2 : 0 : 0|1 : 59 : 5\\d)").matches(text(latestDialog(), R.id.tv_lucky_spin_left_desc)))
    }

    @Test
    fun afterTwoHoursTheWaitIsClearedAndTheWheelSpins() {
        // The wait is stored as begun 121 minutes ago, one minute past two hours, so opening the
        // tab clears both keys and the wheel spins.
        AppPrefs.savePref(app, AppPrefs.luckySpinTimeLeftKey, "1")
        AppPrefs.savePref(app, AppPrefs.luckySpinTimeKey, storedTime(121))
        val main = mainScreenAt(1, 0)
        assertTrue(spin(main) in rewards)
        assertEquals("", pref(AppPrefs.luckySpinTimeLeftKey))
        assertEquals("", pref(AppPrefs.luckySpinTimeKey))

        // With no active network, the spin button only shows a toast.
        goOffline()
        click(page<Gift_LuckySpin>(main).view!!.findViewById(R.id.tv_spin_now))
        assertEquals("Internet Connection Required", toastText())
    }
}
