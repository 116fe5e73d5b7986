/*
 * Shows a "Special Offer" screen with a title, a coin counter and a back control. On creation it
 * binds views, sets the title and asks AppPrefs to show a StartApp ad. The coin label is refreshed
 * in onResume rather than onCreate, so it is reread from preferences every time the screen returns
 * to the foreground. Tapping the back control finishes the activity.
 */
package magic.get.freecodes.xboxgift

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import unnamed.AppPrefs

class Gift_SpecialOfferActivity : AppCompatActivity() {
    lateinit var context: Context

    @BindView(R.id.tv_activity_title)
    lateinit var tv_activity_title: TextView

    @BindView(R.id.tv_coin)
    lateinit var tv_coin: TextView

    @BindView(R.id.lv_activity_back)
    lateinit var lv_activity_back: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gift_specialofferactivity)

        ButterKnife.bind(this)

        context = this

        tv_activity_title.text = "Special Offer"

        showStartAppAd()
    }

    private fun showStartAppAd() {
        AppPrefs.showStartAppAd(context)
    }


    /**
     * ButterKnife routes clicks on lv_activity_back here; the id check makes any other view a
     * no-op.
     */
    @OnClick(R.id.lv_activity_back)
    protected fun onClick(view: View) {

        if (view.id == R.id.lv_activity_back) {
            finish()
        }

    }

    override fun onResume() {
        super.onResume()

        // Reading the balance here means a balance changed on another screen shows up on return;
        // "0" is used when none is stored.
        tv_coin.text = "" + AppPrefs.getPref(context, AppPrefs.coinKey, "0")!!

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

}
