/*
 * Tests the Trending tab: its three lists fill from ApiHost, tapping the first global-trending
 * song plays it in the bottom-sheet player, and the new-release "view all" opens a six-song list.
 * The list's view model is then asked for page 1 directly; the catalogue came whole with the first
 * page, so that page comes back EMPTY.
 */
package com.brivaza.musicdownloader.browse

import android.os.Looper
import com.brivaza.musicdownloader.ApiHost
import com.brivaza.musicdownloader.MediaHost
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.TestHost
import com.brivaza.musicdownloader.current
import com.brivaza.musicdownloader.names
import com.brivaza.musicdownloader.row
import com.brivaza.musicdownloader.ui.music_list.MusicListFragment
import com.brivaza.musicdownloader.ui.trending.TrendingFragment
import com.brivaza.musicdownloader.utils.response_data.APIResponseStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrendingTest {

    @Test
    fun listsFillATapPlaysAndViewAllOpensTheList() {
        ApiHost.up()
        MediaHost.playable(ApiHost.server.audioUrl("111"))
        val main = TestHost.launchMain().get()
        main.binding.bottomNav.selectedItemId = R.id.trending
        // Lets the tab switch take effect before the current fragment is read as TrendingFragment.
        shadowOf(Looper.getMainLooper()).idle()
        val b = (main.current() as TrendingFragment).binding
        TestHost.idleUntil { listOf(b.rvNewRelease, b.rvGlobalTrending, b.rvFreshHits).all { it.adapter!!.itemCount > 0 } }
        assertEquals(listOf("Summer Rain Anthem", "Velvet Static", "Gold Rush Hour", "Afterglow Avenue", "Paper Crowns"),
            b.rvNewRelease.names())
        assertEquals("Neon Rain", b.rvGlobalTrending.names()[0])
        assertEquals("Glass Elevator", b.rvFreshHits.names()[0])

        TestHost.idleUntil { b.rvGlobalTrending.findViewHolderForAdapterPosition(0) != null }
        b.rvGlobalTrending.row(0).performClick()
        TestHost.idleUntil { main.binding.bottomSheetPlayer.btnPlay.isChecked }
        assertEquals("Neon Rain", main.binding.bottomSheetPlayer.tvPeekTitle.text.toString())

        b.btnNewReleaseViewAll.performClick()
        // 6 songs in the full new-release list, against the 5 the tab shows.
        TestHost.idleUntil { (main.current() as? MusicListFragment)?.binding?.rvMusicList?.adapter?.itemCount == 6 }
        assertEquals(main.getString(R.string.new_releases), (main.current() as MusicListFragment).binding.tvTitle.text.toString())

        // the catalogue came whole with the first page: a later page of it holds nothing more
        val model = (main.current() as MusicListFragment).viewModel
        // The first response is kept so the loop below can wait for a different object, not
        // re-read the old value.
        val firstPage = model.listMusicResponse.value
        // Calls the view model directly, without scrolling, to ask for page 1.
        model.getListTopTrending(1)
        TestHost.idleUntil { model.listMusicResponse.value !== firstPage }
        assertEquals(APIResponseStatus.EMPTY, model.listMusicResponse.value!!.status)
    }
}
