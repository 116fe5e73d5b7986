/*
 * Supplies the rows of a gift-card list from two parallel string arrays, one for the dollar label
 * and one for the coin price, read at the same position. getView reuses recycled rows through a
 * holder kept in the view's tag, and ButterKnife fills the holder's fields once, when the row is
 * first inflated.
 */
package magic.get.freecodes.xboxgift.App_AdapterClass

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import magic.get.freecodes.xboxgift.R

class Gift_SelectGiftCardAdapter(private val mContext: Context, private val select_giftcard_dollar: Array<String>, private val select_giftcard_coin: Array<String>) : BaseAdapter() {

    /**
     * The row count comes only from the dollar array, so the coin array must be at least as long
     * or getView throws ArrayIndexOutOfBoundsException for the last rows.
     */
    override fun getCount(): Int {
        return select_giftcard_dollar.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var holder: viewHolder
        var rowView: View
        if (convertView == null) {
            val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // With a null parent, the root layout params in the item layout are not resolved
            // against the list.
            rowView = inflater.inflate(R.layout.gift_selectgiftcard_listitem, null)
            holder = viewHolder(rowView)
            rowView.tag = holder

        } else {
            rowView = convertView
            // A recycled row already carries the holder stored when it was inflated, so no second
            // bind is needed.
            holder = convertView.tag as viewHolder
        }

        holder.tvName.text = "Xbox\n Gift Code"
        holder.tvDollors.text = select_giftcard_dollar[position]
        // For example, a coin entry "500" is shown as "500 Coins".
        holder.tvCoins.text = select_giftcard_coin[position] + " Coins"
        return rowView
    }

    inner class viewHolder(view: View) {

        @BindView(R.id.tv_dollors)
        lateinit var tv_dollors: TextView

        @BindView(R.id.tv_name)
        lateinit var tv_name: TextView

        @BindView(R.id.tv_coins)
        lateinit var tv_coins: TextView

        init {
            ButterKnife.bind(this, view)
        }

        val tvDollors: TextView
            get() = tv_dollors

        val tvName: TextView
            get() = tv_name

        val tvCoins: TextView
            get() = tv_coins
    }
}
