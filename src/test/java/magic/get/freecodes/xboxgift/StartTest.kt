/*
 * Robolectric tests of the splash's three second delay. After 2000 ms nothing has started; after
 * another 1000 ms login opens and the splash finishes. A stored email flag sends it to the main
 * screen instead. With no network it only shows a toast and stays open.
 */
package magic.get.freecodes.xboxgift

import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.AppPrefs

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun splashAfter(millis: Long): Gift_SpleshActivity {
        val splash = launch(Gift_SpleshActivity::class.java)
        // Runs the main looper forward only by the given time, so the splash's delayed start fires
        // just once that time is reached.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)
        return splash
    }

    @Test
    fun withoutStoredLoginTheSplashOpensLoginAfterThreeSeconds() {
        val splash = splashAfter(2000)
        assertNull(nextStarted())
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        assertEquals(Gift_LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun withStoredLoginTheSplashOpensTheMainScreen() {
        AppPrefs.savePref(app, AppPrefs.emailValueKey, "1")
        splashAfter(3000)
        assertEquals(Gift_MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun offlineTheSplashShowsTheNoInternetToastAndStays() {
        goOffline()
        val splash = splashAfter(3000)
        assertEquals("Internet Connection Required", toastText())
        assertNull(nextStarted())
        assertFalse(splash.isFinishing)
    }
}
