/*
 * Robolectric tests of the main screen, reached through the splash with a stored login. They cover
 * its three tabs kept in step with the pager, the welcome gift dialog and the earn coin page. Each
 * earn coin control is clicked on the first page's fragment view. The activity the app asked to
 * start is then read from Robolectric's record. Offline, every such click must show the no
 * internet toast and start nothing.
 */
package magic.get.freecodes.xboxgift

import android.view.View
import magic.get.freecodes.xboxgift.App_Fragment.Gift_EarnCoin
import magic.get.freecodes.xboxgift.App_Fragment.Gift_GiftCard
import magic.get.freecodes.xboxgift.App_Fragment.Gift_LuckySpin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppPrefs

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Maps each earn coin control to the screen its click starts. Rate us and app of the day are
     * checked apart, since neither starts a screen of the app.
     */
    private val actions = mapOf(
        R.id.iv_epic_video to Gift_EpicVideoActivity::class.java,
        R.id.iv_great_video to Gift_GreatVideoActivity::class.java,
        R.id.iv_invite_friends to Gift_InviteFriendsActivity::class.java,
        R.id.iv_profile_task to Gift_CompleteProfileActivity::class.java,
        R.id.iv_special_offer to Gift_SpecialOfferActivity::class.java,
        R.id.tv_bonus_task to Gift_BonusTaskActivity::class.java)

    /**
     * The earn coin page is the first fragment of that type in the activity's fragment manager.
     */
    private fun earnCoinView(main: Gift_MainActivity, id: Int): View = page<Gift_EarnCoin>(main).view!!.findViewById(id)

    @Test
    fun theThreeTabsAndTheirPagesStayInStep() {
        AppPrefs.savePref(app, AppPrefs.coinKey, "500")
        val main = mainScreen()
        val tabs = main.tab_layout
        assertEquals(listOf("EARN COIN", "LUCKY SPIN", "GIFT CARD"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(0, main.view_pager.currentItem)
        // The first page and its neighbour both exist at start; page() throws if a fragment is
        // missing.
        page<Gift_EarnCoin>(main)
        page<Gift_LuckySpin>(main)

        // Selecting a tab moves the pager, and setting the pager's item selects the matching tab.
        tabs.getTabAt(2)!!.select()
        assertEquals(2, main.view_pager.currentItem)
        page<Gift_GiftCard>(main)

        main.view_pager.currentItem = 1
        assertEquals(1, tabs.selectedTabPosition)
        // The stored 500 and the first open's welcome gift.
        assertEquals("600", text(main, R.id.tv_coin))
    }

    @Test
    fun theWelcomeGiftIsGivenOnceAndDoneClosesItForGood() {
        // With no welcome key stored, this first open shows the gift dialog and adds
        // AppPrefs.welcomeGiftCoins at once, before any button is tapped.
        val main = mainScreen()
        val welcome = latestDialog()
        assertTrue(welcome.isShowing)
        assertEquals(AppPrefs.welcomeGiftCoins, coins())
        assertEquals("" + AppPrefs.welcomeGiftCoins, text(main, R.id.tv_coin))

        // Opened again before a button is tapped: the gift is not given twice.
        mainScreen()
        // assertSame shows that the second open created no new dialog at all.
        assertSame(welcome, latestDialog())
        assertEquals(AppPrefs.welcomeGiftCoins, coins())

        // Done closes the dialog and stores the welcome flag, so later opens show nothing new.
        click(welcome, R.id.tv_welcome_gift_done)
        assertFalse(welcome.isShowing)
        assertEquals("1", pref(AppPrefs.welcomeGiftKey))

        mainScreen()
        assertSame(welcome, latestDialog())
        assertEquals(AppPrefs.welcomeGiftCoins, coins())
    }

    @Test
    fun theWelcomeGiftVideoPlaysAndItsProgressDialogCloses() {
        mainScreen()
        val welcome = latestDialog()
        // The video button closes the gift, stores the flag and shows a progress dialog that is
        // already closed when it is checked.
        click(welcome, R.id.tv_welcome_gift_video)
        assertFalse(welcome.isShowing)
        assertEquals("1", pref(AppPrefs.welcomeGiftKey))
        val progress = latestDialog()
        assertNotNull(progress.findViewById(R.id.progressbar_zone))
        assertFalse(progress.isShowing)
    }

    @Test
    fun eachEarnCoinActionOpensItsScreen() {
        val main = mainScreen()
        // nextStarted() takes each intent off Robolectric's queue, so every pass sees only the
        // intent from its own click.
        for ((id, screen) in actions) {
            click(earnCoinView(main, id))
            assertEquals(screen.name, nextStarted()!!.component!!.className)
        }
        click(earnCoinView(main, R.id.iv_rate_us))
        assertOpensStorePage()

        // App of the day only shows a toast and starts nothing.
        click(earnCoinView(main, R.id.tv_app_of_the_day))
        assertEquals("Today app offer not available right now. please try to next day", toastText())
        assertNull(nextStarted())
    }

    @Test
    fun offlineEveryEarnCoinActionShowsTheNoInternetToast() {
        val main = mainScreen()
        goOffline()
        // Covers all eight controls: the six mapped actions plus rate us and app of the day.
        for (id in actions.keys + listOf(R.id.iv_rate_us, R.id.tv_app_of_the_day)) {
            click(earnCoinView(main, id))
            assertEquals("Internet Connection Required", toastText())
            assertNull(nextStarted())
        }
    }

    @Test
    fun theSpecialOfferShowsItsTitleAndCoinsAndBackClosesIt() {
        val main = mainScreen()
        click(earnCoinView(main, R.id.iv_special_offer))
        // The started intent is launched by hand, because Robolectric only records started
        // activities.
        val offer = launch<Gift_SpecialOfferActivity>(nextStarted()!!)
        assertEquals("Special Offer", text(offer, R.id.tv_activity_title))
        assertEquals("" + coins(), text(offer, R.id.tv_coin))
        click(offer, R.id.lv_activity_back)
        assertTrue(offer.isFinishing)
    }
}
