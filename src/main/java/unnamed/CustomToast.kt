/*
 * Builds a toast with a custom layout. makeToast inflates the toast layout, sets the message and,
 * for TYPE_SUCCESS or TYPE_ERROR, applies the matching background shape and icon, while any other
 * type keeps the layout's own look. The caller gets a Toast back and must call show on it.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import magic.get.freecodes.xboxgift.R

class CustomToast protected constructor() : Toast(null) {

    companion object {
        val TYPE_SUCCESS = 1
        val TYPE_ERROR = 2
        fun makeToast(context: Context, message: String, duration: Int, type: Int, keepOpen: Boolean): Toast {
            val toast = Toast(context)
            // The duration is passed through unchanged, so AppPrefs' 5000 reaches the Toast as is.
            toast.duration = duration
            // Inflated with a null parent, so the root's XML layout params are not applied.
            val layout = LayoutInflater.from(context).inflate(R.layout.gift_toastactivity, null, false)
            val txt = layout.findViewById<View>(R.id.toast_text) as TextView
            val typeLayout = layout.findViewById<View>(R.id.toast_type) as LinearLayout
            val icon = layout.findViewById<View>(R.id.toast_icon) as ImageView
            txt.text = message
            if (type == TYPE_SUCCESS) {
                typeLayout.setBackgroundResource(R.drawable.gift_successshape)
                icon.setImageResource(R.drawable.gift_sucessicon)
            } else if (type == TYPE_ERROR) {
                typeLayout.setBackgroundResource(R.drawable.gift_errorshape)
                icon.setImageResource(R.drawable.gift_erroricon)
            }
            toast.view = layout
            return toast
        }
    }
}
