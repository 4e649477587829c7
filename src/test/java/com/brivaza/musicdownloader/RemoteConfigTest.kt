/*
 * Covers two first-run and config flows. In the first, leaving the survey through None starts
 * ChooseCountryActivity, which lists 13 countries and filters them by the search text. Its
 * continue button is enabled only after a pick, which it saves through NationUtils before starting
 * MainActivity; after that the survey goes straight to the main screen. In the second, values
 * written into Firebase Remote Config's activated cache before MainActivity starts show the revert
 * dialog and keep the rating row from opening a prompt; the dialog's positive button opens the
 * given URL and finishes main. State is reset before each test, the saved country after each one,
 * and the activated cache in a finally.
 */
package com.brivaza.musicdownloader

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.brivaza.musicdownloader.FirstRunHost.nextStarted
import com.brivaza.musicdownloader.FirstRunHost.nextStartedName
import com.brivaza.musicdownloader.FirstRunHost.start
import com.brivaza.musicdownloader.FirstRunHost.texts
import com.brivaza.musicdownloader.FirstRunHost.toastText
import com.brivaza.musicdownloader.datasource.model.local.CountryModel
import com.brivaza.musicdownloader.ui.activities.choose_country.ChooseCountryActivity
import com.brivaza.musicdownloader.ui.activities.main.MainActivity
import com.brivaza.musicdownloader.ui.survey.SurveyActivity
import com.brivaza.musicdownloader.utils.nation.NationUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    @Before
    fun freshProcess() = FirstRunHost.freshProcess()

    /** utilcodex keeps its preferences object across tests: forget the picked country for later ones. */
    @After
    fun forgetCountry() = SPUtils.getInstance().remove("CURRENT_COUNTRY_KEY")

    /** The end of the first run: the survey's None. */
    private fun leaveSurvey() {
        // Builds a new survey activity and taps None on it, which is how the first run ends.
        start(SurveyActivity::class.java).findViewById<View>(R.id.btNone).performClick()
    }

    @Test
    fun chooseCountryAfterTheSurveyListsTheThirteenDefaultsFiltersByCodeAndSavesThePick() {
        val app = RuntimeEnvironment.getApplication()
        leaveSurvey()
        val intent = nextStarted()!!
        assertEquals(ChooseCountryActivity::class.java.name, intent.component!!.className)
        // A non-null resolve shows the manifest declares the activity the intent names.
        assertNotNull(app.packageManager.resolveActivity(intent, 0))
        val screen = start(ChooseCountryActivity::class.java, intent)
        val list = screen.findViewById<RecyclerView>(R.id.rv_country)
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as BaseQuickAdapter<CountryModel, *>
        TestHost.idleUntil { adapter.itemCount > 0 }
        assertEquals(13, adapter.itemCount)
        // The loading dialog shown during the fetch must be the latest dialog, and closed once the
        // list has filled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing) // loading dialog gone

        val next = screen.findViewById<View>(R.id.btn_continue)
        assertFalse(next.isEnabled)
        // performClick runs the listener even on a disabled view, so the code's own no-pick check
        // is reached: it toasts the error title and starts nothing.
        next.performClick() // the code's guard, should the button be reached with nothing picked
        assertEquals(screen.getString(R.string.dialog_error_title), toastText())
        assertNull(nextStarted())

        screen.findViewById<EditText>(R.id.et_search).setText("k")
        shadowOf(Looper.getMainLooper()).idle()
        // Typing "k" leaves exactly kr and then ke, in that order.
        assertEquals(listOf("kr", "ke"), adapter.data.map { it.countryCode })
        // Position 1 of the filtered list is ke, which is what gets saved below.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(next.isEnabled)
        val radio = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.iv_choose)
        // The picked row swaps its radio icon to the checked drawable.
        assertEquals(R.drawable.ic_radio_button_checked, shadowOf(radio.drawable).createdFromResId)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the safe-click interval
        next.performClick()
        assertEquals("ke", NationUtils.getCurrentUserCountryCode())
        assertEquals(MainActivity::class.java.name, nextStartedName())
        assertTrue(screen.isFinishing)
        leaveSurvey() // once picked, the survey leads straight to the main screen
        assertEquals(MainActivity::class.java.name, nextStartedName())
    }

    /** The served SDK's activated-values store (the one FirebaseRemoteConfig reads first). */
    private fun activated(): ConfigCacheClient {
        val app = RuntimeEnvironment.getApplication()
        val file = "frc_${app.getString(R.string.google_app_id)}_firebase_activate.json"
        // The file name joins google_app_id into the activated-values file name, and the executor
        // runs each task inline on the calling thread.
        return ConfigCacheClient.getInstance({ it.run() }, ConfigStorageClient.getInstance(app, file))
    }

    /**
     * Idles the main looper until the Task finishes; result throws if the task failed, which fails
     * the test.
     */
    private fun <T> Task<T>.await(): T {
        TestHost.idleUntil { isComplete }
        return result
    }

    @Test
    fun activatedValuesShowTheRevertDialogAndTurnOffTheRatingPrompt() {
        val revert = """{"isRevert":true,"title":"Moved","message":"Get the new app","url":"https://store.example/new"}"""
        // The put has to complete before MainActivity launches, so the app reads these two keys
        // when it starts.
        activated().put(ConfigContainer.newBuilder()
            .replaceConfigsWith(mapOf("revert_user" to revert, "push_rating" to "false")).build()).await()
        try {
            val main = TestHost.launchMain(Intent().putExtra("screen_name", "setting")).get()
            TestHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
            assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("Moved", "Get the new app")))

            // One second passes the safe-click interval so that the rating tap is not ignored.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            main.findViewById<View>(R.id.layout_rating).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The latest dialog is still the revert dialog, so push_rating=false suppressed the
            // prompt.
            assertEquals(dialog, ShadowDialog.getLatestDialog()) // no rating prompt

            dialog.getActionButton(WhichButton.POSITIVE).performClick()
            assertEquals("https://store.example/new", nextStarted()!!.dataString)
            assertTrue(main.isFinishing)
        } finally {
            // Clears the activated values so later tests see the defaults again.
            activated().clear()
        }
    }
}
