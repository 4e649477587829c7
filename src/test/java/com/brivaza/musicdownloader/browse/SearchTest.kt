/*
 * Tests the search screen opened from the main screen's search bar. A typed query or a tapped
 * suggestion chip is recorded in the server's tracked list as {"key": ...} and opens a results
 * list titled with the query, while an empty query is recorded but opens nothing. results() waits
 * until the list fragment has its first response and returns it. With ApiHost down, results fall
 * back to the bundled top-listened songs.
 */
package com.brivaza.musicdownloader.browse

import android.os.Looper
import android.view.inputmethod.EditorInfo
import com.brivaza.musicdownloader.ApiHost
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.TestHost
import com.brivaza.musicdownloader.current
import com.brivaza.musicdownloader.names
import com.brivaza.musicdownloader.row
import com.brivaza.musicdownloader.ui.activities.main.MainActivity
import com.brivaza.musicdownloader.ui.music_list.MusicListFragment
import com.brivaza.musicdownloader.ui.search.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private fun openSearch(): Pair<MainActivity, SearchFragment> {
        val main = TestHost.launchMain().get()
        main.findViewById<android.view.View>(R.id.llSearch).performClick()
        TestHost.idleUntil { main.current() is SearchFragment }
        return main to main.current() as SearchFragment
    }

    private fun MainActivity.results(): MusicListFragment {
        // Waits for response data rather than the fragment alone, since the fragment can be
        // showing before its first response arrives.
        TestHost.idleUntil { (current() as? MusicListFragment)?.viewModel?.listMusicResponse?.value?.data != null }
        return current() as MusicListFragment
    }

    @Test
    fun typedQueryIsTrackedAndOpensResultsWithTrendingMatchesFirst() {
        val server = ApiHost.up()
        val (main, search) = openSearch()
        search.binding.etSearch.setText("rain")
        // Acts like pressing the keyboard's search key, with the text set directly instead of
        // typed.
        search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = main.results()
        // The tracked request body is compared as raw JSON text.
        assertEquals("""{"key":"rain"}""", server.tracked.last())
        assertEquals("rain", list.binding.tvTitle.text.toString())
        // Waits for position 2 so all three rows have views to read.
        TestHost.idleUntil { list.binding.rvMusicList.findViewHolderForAdapterPosition(2) != null }
        // the trending catalogue's entry (tagged), then the songs whose name or artist has the query
        assertEquals(listOf("Summer Rain Anthem", "Rain on Tin Roofs", "Neon Rain"), list.binding.rvMusicList.names())
        val rows = (0..2).map { list.binding.rvMusicList.row(it) }
        // Only the trending entry, row 0, shows the ivTagAI tag.
        assertEquals(listOf(true, false, false), rows.map { it.findViewById<android.view.View>(R.id.ivTagAI).isShown })
    }

    @Test
    fun chipSearchesItsTextAndAnEmptyQueryOpensNothing() {
        val server = ApiHost.up()
        val (main, search) = openSearch()
        search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Waiting for the empty key to be recorded shows the search was handled before the test
        // asserts that no list opened.
        TestHost.idleUntil { server.tracked.lastOrNull() == """{"key":""}""" }
        assertTrue(main.current() is SearchFragment)

        TestHost.idleUntil { search.binding.rvSuggest.findViewHolderForAdapterPosition(3) != null }
        // The chip at position 3 reads "Espresso", which becomes both the list title and the
        // tracked key.
        search.binding.rvSuggest.row(3).performClick()
        val list = main.results()
        assertEquals("Espresso", list.binding.tvTitle.text.toString())
        assertEquals("""{"key":"Espresso"}""", server.tracked.last())
    }

    @Test
    fun withTheApiDownResultsFallBackToTheBundledTopListened() {
        ApiHost.down()
        try {
            val (main, search) = openSearch()
            search.binding.etSearch.setText("rain")
            search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            assertEquals("Paper Lanterns", main.results().binding.rvMusicList.names()[0]) // assets/toplisten.json
        } finally {
            ApiHost.up()
        }
    }
}
