/*
 * Walks the first-run screens one activity at a time: choosing a language from the splash and from
 * settings, the three onboarding pages, and the genre survey. Each screen is started through
 * FirstRunHost.start and driven with clicks. It is then judged by what it saves in Hawk and by the
 * next intent it asks the application to start, which nextStarted() reads. Both language tests
 * first save "de", so they begin from a known saved choice. The settings path then relaunches
 * MainActivity with the restart intent to check the tab and locale it returns with.
 */
package com.brivaza.musicdownloader

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivaza.musicdownloader.FirstRunHost.nextStarted
import com.brivaza.musicdownloader.FirstRunHost.nextStartedName
import com.brivaza.musicdownloader.FirstRunHost.start
import com.brivaza.musicdownloader.datasource.local.Language
import com.brivaza.musicdownloader.ui.activities.choose_country.ChooseCountryActivity
import com.brivaza.musicdownloader.ui.activities.main.MainActivity
import com.brivaza.musicdownloader.ui.language.LanguageActivity
import com.brivaza.musicdownloader.ui.onboard.OnboardActivity
import com.brivaza.musicdownloader.ui.survey.SurveyActivity
import com.brivaza.musicdownloader.utils.LocaleHelper
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirstRunFlowTest {

    /**
     * Runs what is queued on the main looper without moving the clock, unlike MediaHost.idle,
     * which advances 1.1 s.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Finds the row for a language code by its index in Language.listLanguages. An unknown code
     * gives index -1 and a row that is not laid out has no holder; in either case the !! throws.
     */
    private fun LanguageActivity.row(code: String): View =
        findViewById<RecyclerView>(R.id.rcv)
            .findViewHolderForAdapterPosition(Language.listLanguages.indexOfFirst { it.code == code })!!.itemView

    private fun LanguageActivity.done() = findViewById<View>(R.id.done)

    @Test
    fun languageFromSplashSavesTheLocaleAndOpensOnboarding() {
        val splashIntent = Intent(RuntimeEnvironment.getApplication(), LanguageActivity::class.java)
            .putExtra(LanguageActivity.START_FROM_SPLASH, true)
        Hawk.put(LocaleHelper.SELECTED_LANGUAGE, "de")
        val language = start(LanguageActivity::class.java, splashIntent)
        // When the screen is opened from the splash, done stays hidden until a language is picked.
        assertEquals(View.INVISIBLE, language.done().visibility)

        val title = language.row("sw").findViewById<android.widget.TextView>(R.id.title)
        assertTrue(Color.luminance(title.currentTextColor) > 0.5f) // light on the dark rows
        language.row("sw").performClick()
        idle()
        assertEquals(View.VISIBLE, language.done().visibility)
        language.done().performClick()

        assertEquals("sw", Hawk.get<String>(LocaleHelper.SELECTED_LANGUAGE))
        assertEquals(OnboardActivity::class.java.name, nextStartedName())
        assertTrue(language.isFinishing)
    }

    @Test
    fun languageFromSettingsPreselectsAndRestartsMainOnSettingsTab() {
        Hawk.put(LocaleHelper.SELECTED_LANGUAGE, "de")
        val main = TestHost.launchMain(Intent().putExtra("screen_name", "setting")).get()
        idle()
        main.findViewById<View>(R.id.layout_language).performClick()
        val language = start(LanguageActivity::class.java, nextStarted())
        // When the screen is opened from settings, done is visible at once because the saved
        // language is already selected.
        assertEquals(View.VISIBLE, language.done().visibility)
        val selected = language.row("de").findViewById<android.widget.ImageView>(R.id.selected)
        // createdFromResId shows which drawable the check mark on the "de" row was built from.
        assertEquals(R.drawable.ic_selected_26dp, shadowOf(selected.drawable).createdFromResId)

        language.row("pl").performClick()
        idle()
        language.done().performClick()
        val restart = nextStarted()!!
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // Masking with the flag checks only that bit, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The restart intent is launched exactly as given, so the settings tab and the "pl" locale
        // must come from it and from the saved choice.
        val again = TestHost.launchMain(restart).get()
        idle()
        assertEquals(R.id.setting, again.binding.bottomNav.selectedItemId)
        assertEquals("pl", again.resources.configuration.locales[0].language)
    }

    @Test
    fun onboardingStepsThroughThreePagesToTheSurvey() {
        val onboard = start(OnboardActivity::class.java)
        val pager = onboard.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp)
        val next = onboard.findViewById<View>(R.id.next)
        next.performClick(); idle()
        // Pages count from 0: one next click leads to page 1, and back returns to page 0.
        assertEquals(1, pager.currentItem)
        onboard.onBackPressedDispatcher.onBackPressed(); idle()
        assertEquals(0, pager.currentItem)
        next.performClick(); idle()
        next.performClick(); idle()
        assertEquals(2, pager.currentItem)
        assertEquals(onboard.getString(R.string.begin), onboard.findViewById<android.widget.TextView>(R.id.txt_next).text)
        // On the last page nothing has been started until its button is pressed.
        assertNull(nextStarted())
        next.performClick()
        assertEquals(SurveyActivity::class.java.name, nextStartedName())
        // Starting the survey did not finish onboarding, so two backs move the pager from page 2
        // to page 0 and the activity stays open.
        repeat(2) { onboard.onBackPressedDispatcher.onBackPressed(); idle() }
        assertEquals(0, pager.currentItem)
        assertFalse(onboard.isFinishing)
        onboard.onBackPressedDispatcher.onBackPressed() // back on the first page leaves onboarding
        assertTrue(onboard.isFinishing)
    }

    @Test
    fun surveyLaysOutGenreChipsAndNeedsAPickOrNone() {
        val survey = start(SurveyActivity::class.java)
        idle()
        val chips = survey.findViewById<RecyclerView>(R.id.rv_genres)
        assertTrue(chips.childCount > 3)
        // Rows of at most three chips, each row below the previous one, chips side by side.
        val rows = (0 until chips.childCount).map { chips.getChildAt(it) }.groupBy { it.top }
        assertTrue(rows.size > 1 && rows.values.all { it.size in 1..3 })
        // Within a row, each chip ends at or before the point where the next one begins, so chips
        // are in order and do not overlap.
        rows.values.forEach { row -> row.zipWithNext { a, b -> assertTrue(a.right <= b.left) } }
        val first = rows.values.first()
        assertTrue(first.first().left > 0 && first.last().right < chips.width) // centred

        val next = survey.findViewById<View>(R.id.btnNext)
        // With no genre picked, next starts nothing.
        next.performClick()
        assertNull(nextStarted())
        chips.getChildAt(1).performClick(); idle()
        chips.getChildAt(1).performClick(); idle() // picked and unpicked again: still nothing picked
        next.performClick()
        assertNull(nextStarted())
        chips.getChildAt(1).performClick(); idle()
        assertTrue(chips.getChildAt(1).isSelected)
        // A single picked genre is enough for next to move on.
        next.performClick()
        assertEquals(ChooseCountryActivity::class.java.name, nextStartedName()) // no country picked yet
    }
}
