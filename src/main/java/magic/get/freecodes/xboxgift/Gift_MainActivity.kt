/*
 * Hosts three pages (earn coin, lucky spin, gift card) in a swipeable pager kept in step with a
 * tab strip, after showing a StartApp splash ad. onCreate inflates and binds the layout, builds
 * the tabs, then sizes the pager adapter from the tab count. Two listeners link the widgets:
 * swiping moves the selected tab and tapping a tab moves the page. updateCoin rewrites the coin
 * label from the balance stored in AppPrefs.
 */
package magic.get.freecodes.xboxgift

import android.content.Context
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.Window
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.startapp.android.publish.ads.splash.SplashConfig
import com.startapp.android.publish.adsCommon.StartAppAd

import magic.get.freecodes.xboxgift.App_Fragment.Gift_EarnCoin
import magic.get.freecodes.xboxgift.App_Fragment.Gift_GiftCard
import magic.get.freecodes.xboxgift.App_Fragment.Gift_LuckySpin

import unnamed.AppPrefs

class Gift_MainActivity : AppCompatActivity() {
    @BindView(R.id.view_pager)
    lateinit var view_pager: ViewPager
    @BindView(R.id.tab_layout)
    lateinit var tab_layout: TabLayout

    /**
     * Assigned only in initTabs; as lateinit fields, reading them before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var earnCoinTab: TabLayout.Tab
    lateinit var luckySpinTab: TabLayout.Tab
    lateinit var giftCardTab: TabLayout.Tab

    @BindView(R.id.tv_coin)
    lateinit var tv_coin: TextView

    /**
     * Set to this in onCreate and used by updateCoin to read preferences, so updateCoin must not
     * run before onCreate.
     */
    lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Called before setContentView, so the splash is requested before this activity's own
        // layout is inflated.
        StartAppAd.showSplash(this, savedInstanceState,

                SplashConfig()
                        .setTheme(SplashConfig.Theme.OCEAN) //set theme
                        .setAppName(resources.getString(R.string.app_name))
                        .setLogo(R.drawable.ic_launcher)//set logo
                        .setOrientation(SplashConfig.Orientation.PORTRAIT))//set orientation portrait or landscape

        setContentView(R.layout.gift_mainactivity)
        // Must follow setContentView, because the bindings look up their ids in the inflated view
        // tree; run earlier, the @BindView fields would stay unset.
        ButterKnife.bind(this)
        context = this

        // Tabs must exist before tabCount is read, because the adapter's page count comes from
        // it. Read earlier, the count would be 0.
        initTabs()

        val fragmentManager = supportFragmentManager
        val tabCount = tab_layout.tabCount
        val adapter = TabPagerAdapter(fragmentManager, tabCount)
        view_pager.adapter = adapter
        // Swiping the pager moves the tab indicator to the new page index.
        view_pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout))
        // Tapping a tab jumps the pager to the same index; this works because initTabs adds tabs
        // in the same order that getItem maps positions 0, 1 and 2.
        tab_layout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                view_pager.setCurrentItem(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

    }

    private fun initTabs() {
        earnCoinTab = tab_layout.newTab()
        earnCoinTab.text = "EARN COIN"
        tab_layout.addTab(earnCoinTab)

        luckySpinTab = tab_layout.newTab()
        luckySpinTab.text = "LUCKY SPIN"
        tab_layout.addTab(luckySpinTab)

        giftCardTab = tab_layout.newTab()
        giftCardTab.text = "GIFT CARD"
        tab_layout.addTab(giftCardTab)
    }

    inner class TabPagerAdapter(fm: FragmentManager, private val tabCount: Int) : FragmentPagerAdapter(fm) {

        /**
         * Positions follow the tab order, and any other position gives null. With three tabs,
         * getCount returns 3, so the pager only asks for 0, 1 and 2.
         */
        override fun getItem(position: Int): Fragment? {
            when (position) {
                0 -> return Gift_EarnCoin()
                1 -> return Gift_LuckySpin()
                2 -> return Gift_GiftCard()
            }
            return null
        }

        override fun getCount(): Int {
            return tabCount
        }
    }

    /**
     * Shows the stored coin balance, or "0" when none is stored; the "" + prefix turns the value
     * into text for the label.
     */
    fun updateCoin(coin: String) {
        tv_coin.text = "" + AppPrefs.getPref(context, AppPrefs.coinKey, "0")!!
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
