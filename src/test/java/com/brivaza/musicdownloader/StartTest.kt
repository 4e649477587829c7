/*
 * Drives the splash screen under Robolectric and checks which activity it opens next in three
 * cases: a first open goes to the language screen, a later unpaid open goes to the plans screen,
 * and a later paid open started with a setting-screen extra lands on MainActivity with the
 * settings tab selected. nextScreenFromSplash runs the splash, waits for its Continue button, taps
 * it and returns the class name of the activity the splash started. AppUtils.isFirstOpenApp and
 * the paid flag are set before each launch, and the @After hook clears the paid flag.
 */
package com.brivaza.musicdownloader

import android.os.Looper
import android.view.View
import com.brivaza.musicdownloader.ui.activities.splash.SplashActivity
import com.brivaza.musicdownloader.ui.language.LanguageActivity
import com.brivaza.musicdownloader.ui.sub.SubActivity
import com.brivaza.musicdownloader.utils.AppUtils
import com.brivaza.musicdownloader.utils.firebase.fcm.FcmConst
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Runs after every test, whether it passed or failed, so a test that set the paid flag leaves
     * the next one unpaid.
     */
    @After
    fun unpaid() = FirstRunHost.setPaid(false)

    /** Runs the splash until its Continue button shows, taps it, and names the screen it opened. */
    private fun nextScreenFromSplash(): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = splash.findViewById<View>(R.id.btn_continue)
        // The button becomes visible only after the splash's own work, so the loop keeps idling
        // the looper until it shows rather than clicking at once.
        TestHost.idleUntil { next.visibility == View.VISIBLE }
        next.performClick()
        // nextStartedActivity is read only once the splash is finishing; read earlier it can be
        // null, and the !! below would throw.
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

    @Test
    fun laterOpenPaidFromASettingNotificationLeadsToTheSettingsTab() {
        AppUtils.isFirstOpenApp = false
        FirstRunHost.setPaid(true)
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .putExtra(FcmConst.Params.SCREEN_NAME, FcmConst.ScreenValue.SETTING_SCREEN)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        TestHost.idleUntil { splash.isFinishing } // no splash ad for a paid user: straight on
        // The intent the splash started goes on to MainActivity, so the SCREEN_NAME extra reaches
        // it; launchMain also binds the player service first.
        val main = TestHost.launchMain(shadowOf(splash).nextStartedActivity).get()
        // Lets posted work that switches the bottom navigation run before the selected tab is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.setting, main.binding.bottomNav.selectedItemId)
    }
}
