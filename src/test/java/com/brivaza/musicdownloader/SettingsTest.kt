/*
 * Tests the settings screen that MainActivity opens for screen_name=setting. openSettings launches
 * it and idles, and tap waits 1100 ms before each tap so the safe-click guard lets it through. The
 * tests cover feedback (a toast with no mail handler, a mailto intent with one), privacy, the
 * share chooser and a remove-ads dialog that closes only once paid. They also cover the rating
 * dialog (cancel, four stars to the store, two stars to a thanks toast) and WebViewActivity
 * loading a URL or finishing when given a blank one. Process state is reset before each test and
 * the paid flag after it.
 */
package com.brivaza.musicdownloader

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.brivaza.musicdownloader.FirstRunHost.nextStarted
import com.brivaza.musicdownloader.FirstRunHost.start
import com.brivaza.musicdownloader.FirstRunHost.toastText
import com.brivaza.musicdownloader.ui.activities.main.MainActivity
import com.brivaza.musicdownloader.ui.activities.webview.WebViewActivity
import com.brivaza.musicdownloader.utils.AppUtils
import com.brivaza.musicdownloader.utils.widgets.dialog.IAPRemoveAdsFullDialog
import com.willy.ratingbar.ScaleRatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private lateinit var main: MainActivity

    @Before
    fun freshProcess() = FirstRunHost.freshProcess()

    @After
    fun unpaid() = FirstRunHost.setPaid(false)

    private fun openSettings() {
        main = TestHost.launchMain(Intent().putExtra("screen_name", "setting")).get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps a settings row after the safe-click interval has passed. */
    private fun tap(id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        main.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun settingsRowsOpenMailPrivacyShareAndTheRemoveAdsDialog() {
        openSettings()
        tap(R.id.layout_feedback)
        // With no app able to take a mailto intent, feedback only toasts and starts nothing.
        assertEquals(main.getString(R.string.setting_no_email_client), toastText())
        assertNull(nextStarted())
        // Registering a mailto handler lets the second feedback tap start an activity.
        FirstRunHost.installHandler(Intent.ACTION_SENDTO, "mailto")
        tap(R.id.layout_feedback)
        assertEquals("mailto", nextStarted()!!.data!!.scheme)

        tap(R.id.layout_privacy)
        val page = nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra(WebViewActivity.URL_WEB_VIEW_KEY)!!.startsWith("https://"))

        tap(R.id.layout_share)
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real share intent, whose text ends with this app's package name.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(main.packageName))

        tap(R.id.btn_upgrade_now)
        val dialog = ShadowDialog.getLatestDialog() as IAPRemoveAdsFullDialog
        assertTrue(dialog.isShowing)
        assertEquals("$9.99", dialog.findViewById<TextView>(R.id.tv_price).text.toString())
        dialog.findViewById<View>(R.id.tv_pucharse).performClick()
        // An unpaid purchase tap leaves the dialog open.
        assertTrue(dialog.isShowing)
        FirstRunHost.setPaid(true) // the purchase goes through: the dialog closes
        dialog.findViewById<View>(R.id.tv_pucharse).performClick()
        assertFalse(dialog.isShowing)
    }

    /**
     * null cancels the dialog; a number taps that star (1-based) and then rate now. Either way the
     * dialog must close afterwards.
     */
    private fun rate(stars: Int?) {
        tap(R.id.layout_rating)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val rateNow = dialog.findViewById<View>(R.id.btn_rate_now)
        // Rate now stays hidden until a star is picked.
        assertEquals(View.GONE, rateNow.visibility)
        if (stars == null) {
            dialog.findViewById<View>(R.id.btn_cancel).performClick()
        } else {
            val bar = dialog.findViewById<ScaleRatingBar>(R.id.layout_rating)
            // Stars only get a width once laid out with real measurements, which is why the test
            // runs in NATIVE graphics mode.
            assertTrue((0 until 5).all { bar.getChildAt(it).width > 0 }) // all five stars show
            val star = bar.getChildAt(stars - 1)
            // A down and an up at the center of the chosen star, 5 px from the top, act as one tap
            // at that star.
            val x = (star.left + star.right) / 2f
            val now = SystemClock.uptimeMillis()
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5f, 0))
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5f, 0))
            assertEquals(stars.toFloat(), bar.rating)
            assertEquals(View.VISIBLE, rateNow.visibility)
            rateNow.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real glyph widths
    fun ratingSendsFourStarsAndMoreToTheStoreThanksFewerAndCancelCloses() {
        openSettings()
        FirstRunHost.awaitConfigDefaults()
        FirstRunHost.installHandler(Intent.ACTION_VIEW, "market")
        rate(null)
        // Cancelling leaves the rated flag unset.
        assertFalse(AppUtils.isRating)
        rate(4)
        assertEquals("market", nextStarted()!!.data!!.scheme)
        // Four stars open a market link and set the rated flag.
        assertTrue(AppUtils.isRating)
        rate(2)
        assertNull(nextStarted())
        // Two stars open nothing and thank the user with a toast instead.
        assertEquals(main.getString(R.string.dialog_rate_thank_bad_rate), toastText())
    }

    @Test
    fun webPageLoadsTheGivenUrlAndClosesWithoutOne() {
        val url = "https://studio.example/music/privacy.html"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
        // Each start copies the base intent, so the URL extra set for one page never carries over
        // to the other.
        val page = start(WebViewActivity::class.java, Intent(intent).putExtra(WebViewActivity.URL_WEB_VIEW_KEY, url))
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertFalse(page.isFinishing)

        // A blank URL makes the page finish at once with a "Can not load page" toast.
        val closed = start(WebViewActivity::class.java, Intent(intent).putExtra(WebViewActivity.URL_WEB_VIEW_KEY, " "))
        assertTrue(closed.isFinishing)
        assertEquals("Can not load page", toastText())
    }
}
