/*
 * Tests the genres grid opened from the home screen's "view all" button, once with ApiHost up and
 * once with it down. With it up, the grid holds 7 genres, and tapping row 1 opens a list titled
 * Rock with three songs; a later tap followed at once by going back must leave home showing. With
 * it down, the grid shows ten genres from assets and a genre's list falls back to the bundled
 * top-listened songs.
 */
package com.brivaza.musicdownloader.browse

import android.os.Looper
import com.brivaza.musicdownloader.ApiHost
import com.brivaza.musicdownloader.TestHost
import com.brivaza.musicdownloader.current
import com.brivaza.musicdownloader.names
import com.brivaza.musicdownloader.row
import com.brivaza.musicdownloader.ui.genres.GenresFragment
import com.brivaza.musicdownloader.ui.home.HomeFragment
import com.brivaza.musicdownloader.ui.music_list.MusicListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GenresTest {

    @Test
    fun gridShowsEveryGenreAndATapOpensItsList() {
        ApiHost.up()
        val main = TestHost.launchMain().get()
        (main.current() as HomeFragment).binding.btnGenresViewAll.performClick()
        // Waiting for a holder at position 1, not just an item count, means the rows are laid out,
        // so row(1) has a view to click.
        TestHost.idleUntil { (main.current() as? GenresFragment)?.binding?.rvGenres?.findViewHolderForAdapterPosition(1) != null }
        val grid = (main.current() as GenresFragment).binding.rvGenres
        // 7 genres in the full grid, against the 5 the home section shows (HomeTest).
        assertEquals(7, grid.adapter!!.itemCount)

        grid.row(1).performClick()
        // Elvis binds tighter than the comparison, so a missing fragment or adapter counts as 0
        // and the loop keeps waiting while the fragment is swapped in.
        TestHost.idleUntil { (main.current() as? MusicListFragment)?.binding?.rvMusicList?.adapter?.itemCount ?: 0 > 0 }
        val list = main.current() as MusicListFragment
        assertEquals("Rock", list.binding.tvTitle.text.toString())
        assertEquals(listOf("Midnight Ferry", "Wildfire Hearts", "Iron Bridge"), list.binding.rvMusicList.names())

        // back to the grid, a tap, and back home within the pause after the ad: no list opens later
        main.onBackPressed()
        TestHost.idleUntil { (main.current() as? GenresFragment)?.binding?.rvGenres?.findViewHolderForAdapterPosition(0) != null }
        (main.current() as GenresFragment).binding.rvGenres.row(0).performClick()
        // No looper idle runs between the tap and this back press, so the back press comes while
        // the tap's response is still pending.
        main.onBackPressed()
        // One second of looper time lets any delayed navigation from that tap fire; home must
        // still be showing afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(main.current() is HomeFragment)
    }

    @Test
    fun withTheApiDownTheBundledGenresShowAndAGenreFallsBackToTheBundledTopListened() {
        ApiHost.down()
        // The finally block brings ApiHost back up even when an assertion fails, so the down state
        // does not outlast this test.
        try {
            val main = TestHost.launchMain().get()
            // Waits for home's own genres section first, so the fallback data has loaded before
            // the grid is opened.
            TestHost.idleUntil { (main.current() as HomeFragment).binding.rvGenres.adapter!!.itemCount > 0 }
            (main.current() as HomeFragment).binding.btnGenresViewAll.performClick()
            TestHost.idleUntil { (main.current() as? GenresFragment)?.binding?.rvGenres?.findViewHolderForAdapterPosition(1) != null }
            val grid = (main.current() as GenresFragment).binding.rvGenres
            assertEquals(10, grid.adapter!!.itemCount) // assets/allgenres.json

            grid.row(1).performClick()
            TestHost.idleUntil { (main.current() as? MusicListFragment)?.binding?.rvMusicList?.adapter?.itemCount ?: 0 > 0 }
            assertEquals("Paper Lanterns", (main.current() as MusicListFragment).binding.rvMusicList.names()[0])
        } finally {
            ApiHost.up()
        }
    }
}
