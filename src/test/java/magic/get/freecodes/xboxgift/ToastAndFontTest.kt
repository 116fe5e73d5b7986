/*
 * Robolectric tests check how toasts and fonts look. One test clicks login with the email field
 * untouched, then with an address entered, and after each click checks the latest toast's
 * background color and icon. The other collects the bonus screen's text views and checks each
 * one's class and font.
 */
package magic.get.freecodes.xboxgift

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import magic.get.freecodes.xboxgift.App_UtilsData.Gift_TextViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToastAndFontTest {
    /**
     * Reads only the newest toast, so call it right after the click that shows it. The background
     * must be a GradientDrawable, and the icon is matched by the resource id it was made from.
     */
    private fun assertToastLook(color: Int, icon: Int) {
        val view = ShadowToast.getLatestToast().view!!
        val background = view.findViewById<View>(R.id.toast_type).background as GradientDrawable
        assertEquals(app.getColor(color), background.color!!.defaultColor)
        assertEquals(icon, shadowOf(view.findViewById<ImageView>(R.id.toast_icon).drawable).createdFromResId)
    }

    @Test
    fun successAndErrorToastsShowTheirOwnBackgroundAndIcon() {
        val login = launch(Gift_LoginActivity::class.java)
        click(login, R.id.tv_login_screen)
        assertToastLook(R.color.toastError, R.drawable.gift_erroricon)

        login.findViewById<EditText>(R.id.et_login_email).setText("user@example.com")
        click(login, R.id.tv_login_screen)
        assertToastLook(R.color.toastSuccess, R.drawable.gift_sucessicon)
    }

    /**
     * The TextView branch comes first, so an EditText counts as text too.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theLayoutsTextsUseTheFontViewWithBelweb() {
        val bonus = launch(Gift_BonusTaskActivity::class.java)
        val texts = textViews(bonus.findViewById(android.R.id.content))
        // Stops an empty walk from passing the loop below with nothing checked.
        assertTrue(texts.size >= 4)
        for (text in texts) {
            assertTrue(text is Gift_TextViewActivity)
            assertEquals("BELWEB.TTF", shadowOf(text.typeface).fontDescription.familyName)
        }
    }
}
