package com.brivaza.musicdownloader

import android.view.View
import com.brivaza.musicdownloader.ui.activities.splash.SplashActivity
import com.brivaza.musicdownloader.ui.language.LanguageActivity
import com.brivaza.musicdownloader.ui.sub.SubActivity
import com.brivaza.musicdownloader.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** Runs the splash until its Continue button shows, taps it, and names the screen it opened. */
    private fun nextScreenFromSplash(): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = splash.findViewById<View>(R.id.btn_continue)
        TestHost.idleUntil { next.visibility == View.VISIBLE }
        next.performClick()
        TestHost.idleUntil { splash.isFinishing }
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun firstOpenLeadsToLanguage() {
        assertEquals(LanguageActivity::class.java.name, nextScreenFromSplash())
    }

    @Test
    fun laterOpenUnpaidLeadsToPlans() {
        AppUtils.isFirstOpenApp = false
        assertEquals(SubActivity::class.java.name, nextScreenFromSplash())
    }
}
