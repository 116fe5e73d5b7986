/*
 * TextView that loads BELWEB.TTF from the app's assets in every constructor, so the font applies
 * whether the view is created in code or inflated from XML, with or without a default style
 * attribute.
 */
package magic.get.freecodes.xboxgift.App_UtilsData

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

class Gift_TextViewActivity : TextView {
    constructor(context: Context): super(context){
        val face = Typeface.createFromAsset(context.assets, "BELWEB.TTF")
        this.setTypeface(face)
    }
    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        val face = Typeface.createFromAsset(context.assets, "BELWEB.TTF")
        this.setTypeface(face)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        val face = Typeface.createFromAsset(context.assets, "BELWEB.TTF")
        this.setTypeface(face)
    }

    /**
     * Draws exactly as a plain TextView does.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
