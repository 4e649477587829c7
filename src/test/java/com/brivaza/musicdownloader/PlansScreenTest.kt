/*
 * Checks the subscription screen, SubActivity, from two entry points: the splash's continue button
 * and the settings premium icon. From the splash it checks the three price labels. It then shows
 * that an unpaid buy tap followed by back starts nothing and leaves the screen open, and that the
 * close icon only turns visible after about three seconds and then starts MainActivity. From
 * settings, terms opens a web page and close simply finishes. After FirstRunHost.setPaid(true), a
 * second instance started with the same intent goes to MainActivity on a one-day tap. The @After
 * resets the paid state for later tests.
 */
package com.brivaza.musicdownloader

import android.content.Intent
import android.os.Looper
import android.view.View
import com.brivaza.musicdownloader.FirstRunHost.nextStarted
import com.brivaza.musicdownloader.FirstRunHost.nextStartedName
import com.brivaza.musicdownloader.FirstRunHost.start
import com.brivaza.musicdownloader.ui.activities.main.MainActivity
import com.brivaza.musicdownloader.ui.activities.splash.SplashActivity
import com.brivaza.musicdownloader.utils.AppUtils
import com.brivaza.musicdownloader.ui.activities.webview.WebViewActivity
import com.brivaza.musicdownloader.ui.sub.SubActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlansScreenTest {

    @After
    fun unpaid() = FirstRunHost.setPaid(false)

    /**
     * Reads a label's current text as a String so it compares directly with the expected price
     * strings.
     */
    private fun text(sub: SubActivity, id: Int) = sub.findViewById<android.widget.TextView>(id).text.toString()

    @Test
    fun fromSplashShowsPricesStaysOnUnpaidBuyAndClosesToMainAfterThreeSeconds() {
        AppUtils.isFirstOpenApp = false
        val splash = start(SplashActivity::class.java)
        val next = splash.findViewById<View>(R.id.btn_continue)
        TestHost.idleUntil { next.visibility == View.VISIBLE }
        next.performClick()
        val sub = start(SubActivity::class.java, nextStarted())
        assertEquals("$4.99/month", text(sub, R.id.tv_price_month))
        assertEquals("$19.99 /year", text(sub, R.id.tv_price_yearly))
        assertEquals("$0.99 /day", text(sub, R.id.tv_price_one_day))

        sub.findViewById<View>(R.id.bt_buy_month).performClick()
        // Back right after an unpaid buy is swallowed: nothing starts and the activity does not
        // finish.
        sub.onBackPressed()
        assertNull(nextStarted())
        assertFalse(sub.isFinishing)

        val close = sub.findViewById<View>(R.id.iv_close)
        // 2900 ms leaves the close icon invisible and a further 200 ms (3100 ms in total) shows
        // it, so the delay lies between those two marks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertEquals(View.INVISIBLE, close.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(View.VISIBLE, close.visibility)
        close.performClick()
        // Closing when reached from the splash moves on to MainActivity and finishes the plans
        // screen.
        assertEquals(MainActivity::class.java.name, nextStartedName())
        assertTrue(sub.isFinishing)
    }

    @Test
    fun fromSettingsCloseGoesBackTermsOpensThePageAndAPaidPurchaseReachesMain() {
        val main = TestHost.launchMain(Intent().putExtra("screen_name", "setting")).get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.ivPremium).performClick()
        // The intent is kept so a second SubActivity can be started exactly as settings started
        // the first.
        val intent = nextStarted()
        val sub = start(SubActivity::class.java, intent)
        sub.findViewById<View>(R.id.tv_term).performClick()
        val page = nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra(WebViewActivity.URL_WEB_VIEW_KEY)!!.startsWith("https://"))
        // Waits out the close icon's delay before tapping it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        sub.findViewById<View>(R.id.iv_close).performClick()
        // Reached from settings, close starts nothing and only finishes, which returns to the
        // caller.
        assertNull(nextStarted())
        assertTrue(sub.isFinishing)

        FirstRunHost.setPaid(true)
        val again = start(SubActivity::class.java, intent)
        // With the paid flag set, the one-day row completes the purchase path and leaves for
        // MainActivity.
        again.findViewById<View>(R.id.ll_one_day).performClick()
        assertEquals(MainActivity::class.java.name, nextStartedName())
        assertTrue(again.isFinishing)
    }
}
