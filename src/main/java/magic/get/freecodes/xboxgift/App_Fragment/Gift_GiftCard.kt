/*
 * Shows a grid of prizes built from AppPrefs.prizeLabels and AppPrefs.prizeAmounts, and lets the
 * user redeem one with coins kept in preferences. onCreateView inflates the layout, binds views
 * with ButterKnife and fills the grid. Tapping a cell runs onItemClick, which compares the stored
 * coin balance with the amount at that position. With enough coins it subtracts the amount, saves
 * the new balance, shows it in Gift_MainActivity and opens a success dialog; otherwise it opens a
 * failure dialog, and both dialogs offer a return to the main activity or the app's store page.
 */
package magic.get.freecodes.xboxgift.App_Fragment

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.GridView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnItemClick
import butterknife.Unbinder

import magic.get.freecodes.xboxgift.App_AdapterClass.Gift_SelectGiftCardAdapter
import magic.get.freecodes.xboxgift.Gift_MainActivity
import magic.get.freecodes.xboxgift.R

import unnamed.AppPrefs

class Gift_GiftCard : Fragment() {
    private lateinit var selectGiftCardAdapter: Gift_SelectGiftCardAdapter
    private lateinit var context: Context
    private lateinit var rootView: View
    private lateinit var unbinder: Unbinder
    /**
     * A new dialog is created each time one opens; the click listeners read this property, so they
     * dismiss the most recently created dialog.
     */
    private lateinit var redeemDialog: Dialog
    private lateinit var moreText: TextView
    private lateinit var rateUsText: TextView
    private lateinit var descText: TextView
    /**
     * Set by ButterKnife.bind in onCreateView; reading it before that throws because it is
     * lateinit.
     */
    @BindView(R.id.grid_view_select_gift_card)
    lateinit var grid_view_select_gift_card: GridView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.rootView = inflater.inflate(R.layout.gift_selectgiftcard, container, false)
        // Binding must come before setupGridView, which uses the injected grid.
        this.unbinder = ButterKnife.bind(this, this.rootView)
        // Throws if the fragment is not attached; this context is reused for the adapter,
        // preferences and dialogs.
        this.context = this.activity!!
        setupGridView()
        return this.rootView
    }

    private fun setupGridView() {
        // Labels and amounts are passed as parallel lists; onItemClick reads prizeAmounts by the
        // same grid position, so both must stay in the order the adapter displays.
        this.selectGiftCardAdapter = Gift_SelectGiftCardAdapter(this.context, AppPrefs.prizeLabels, AppPrefs.prizeAmounts)
        grid_view_select_gift_card.adapter = this.selectGiftCardAdapter
    }

    @OnItemClick(R.id.grid_view_select_gift_card)
    internal fun onItemClick(position: Int) {
        // The balance is stored as a string, with "0" as the default when none is saved; parseInt
        // throws NumberFormatException on non-numeric text.
        val coins = Integer.parseInt(AppPrefs.getPref(this.context, AppPrefs.coinKey, "0"))
        val reqAmount = AppPrefs.prizeAmounts[position].toInt()
        // For example, 500 coins and an amount of 300 succeed and save 200; a balance equal to the
        // amount also succeeds, because the test is >=.
        if (coins >= reqAmount) {
            showSuccessDialog()
            AppPrefs.savePref(this.context, AppPrefs.coinKey, "" + (coins - reqAmount))
            (this.activity as Gift_MainActivity).updateCoin("" + AppPrefs.getPref(this.activity!!, AppPrefs.coinKey, "0")!!)
            return
        }
        showFailedDialog()
    }

    private fun showSuccessDialog() {
        this.redeemDialog = Dialog(this.context)
        this.redeemDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.redeemDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.redeemDialog.setContentView(R.layout.gift_giftcard_request_sucess)
        this.descText = this.redeemDialog.findViewById(R.id.tv_request_success_desc) as TextView
        this.descText.text = "Thank You, Your Requested Gift Card was successfully generated. your gift card will send your registered email address after 5 to 6 working days."
        this.moreText = this.redeemDialog.findViewById(R.id.tv_request_success_more_coins) as TextView
        this.moreText.setOnClickListener {
            this.redeemDialog.dismiss()
            val intent = Intent(this.context, Gift_MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // This assignment replaces every flag, including CLEAR_TOP from the line before, so
            // the intent carries only NEW_TASK and CLEAR_TASK: the current task is cleared and the
            // main activity starts as its new root.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            this@Gift_GiftCard.startActivity(intent)
        }
        this.rateUsText = this.redeemDialog.findViewById(R.id.tv_request_success_rateus) as TextView
        this.rateUsText.setOnClickListener {
            this.redeemDialog.dismiss()
            // Tries the https store page first and falls back to the market scheme when no
            // activity can handle that link.
            try {
                this@Gift_GiftCard.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this@Gift_GiftCard.activity!!.packageName)))
            } catch (e: ActivityNotFoundException) {
                this@Gift_GiftCard.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this@Gift_GiftCard.activity!!.packageName)))
            }
        }
        this.redeemDialog.show()
    }

    private fun showFailedDialog() {
        // Built the same way as the success dialog; only the layout, the view ids and the message
        // differ.
        this.redeemDialog = Dialog(this.context)
        this.redeemDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.redeemDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.redeemDialog.setContentView(R.layout.gift_giftcard_request_failed)
        this.descText = this.redeemDialog.findViewById(R.id.tv_request_failed_desc) as TextView
        this.descText.text = "You don't have enough coins to get this card at the moment. Required a little bit more efforts and you will get it."
        this.moreText = this.redeemDialog.findViewById(R.id.tv_request_failed_more_coins) as TextView
        this.moreText.setOnClickListener {
            this.redeemDialog.dismiss()
            val intent = Intent(this.context, Gift_MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            this@Gift_GiftCard.startActivity(intent)
        }
        this.rateUsText = this.redeemDialog.findViewById(R.id.tv_request_failed_rateus) as TextView
        this.rateUsText.setOnClickListener {
            this.redeemDialog.dismiss()
            try {
                this@Gift_GiftCard.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this@Gift_GiftCard.activity!!.packageName)))
            } catch (e: ActivityNotFoundException) {
                this@Gift_GiftCard.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this@Gift_GiftCard.activity!!.packageName)))
            }
        }
        this.redeemDialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views bound in onCreateView, so the grid must not be used after this point.
        this.unbinder.unbind()
    }
}
