/*
 * Checks the home screen's five sections. With ApiHost up, each section fills with fixed songs or
 * genres, and the ranking section's "view all" opens an eight-song list that loads nothing more
 * when scrolled to its end. With ApiHost down, four sections fall back to bundled asset lists of
 * five entries, the trending section shows an error, and its retry button reloads it once the API
 * is back up.
 */
package com.brivaza.musicdownloader.browse

import com.brivaza.musicdownloader.ApiHost
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.TestHost
import com.brivaza.musicdownloader.current
import com.brivaza.musicdownloader.names
import com.brivaza.musicdownloader.retry
import com.brivaza.musicdownloader.showsError
import com.brivaza.musicdownloader.ui.home.HomeFragment
import com.brivaza.musicdownloader.ui.music_list.MusicListFragment
import com.brivaza.musicdownloader.datasource.model.response.genres.GenresModel
import com.brivaza.musicdownloader.utils.response_data.APIResponseStatus
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Test
    fun sectionsComeFromTheApiAndViewAllOpensTheList() {
        ApiHost.up()
        val main = TestHost.launchMain().get()
        val b = (main.current() as HomeFragment).binding
        // The sections load separately, so the test waits until every adapter has rows instead of
        // timing any single one.
        TestHost.idleUntil { listOf(b.rvTopRanking, b.rvTopListened, b.rvTopDownload, b.rvGenres, b.rvTopTrending).all { it.adapter!!.itemCount > 0 } }
        assertEquals(listOf("Rain on Tin Roofs", "Glass Elevator", "Harvest Radio", "Low Tide Blues", "Sunday Crossword"), b.rvTopRanking.names())
        assertEquals(listOf("Neon Rain", "Rain on Tin Roofs", "Harvest Radio", "City of Echoes", "Dust Road Home"), b.rvTopListened.names())
        assertEquals(5, b.rvTopDownload.adapter!!.itemCount)
        // Genre names are read from the adapter's data as GenresModel objects, not from the rows'
        // views.
        assertEquals(listOf("Pop", "Rock", "Hip Hop", "Jazz", "Electronic"),
            (b.rvGenres.adapter as BaseQuickAdapter<*, *>).data.map { (it as GenresModel).name })
        assertEquals(5, b.rvTopTrending.adapter!!.itemCount)

        b.btnTopRankingViewAll.performClick()
        // Waits for exactly 8 items, the ranking's single page, so the paging check below starts
        // from a full list.
        TestHost.idleUntil { (main.current() as? MusicListFragment)?.binding?.rvMusicList?.adapter?.itemCount == 8 }
        val list = main.current() as MusicListFragment
        assertEquals(main.getString(R.string.recommended_for_you), list.binding.tvTitle.text)
        // the ranking comes as one page: the end of the list loads nothing more
        list.binding.rvMusicList.scrollBy(0, 100000)
        // EMPTY is the status the view model posts for a page with no songs; the count must then
        // still be 8.
        TestHost.idleUntil { list.viewModel.listMusicResponse.value?.status == APIResponseStatus.EMPTY }
        assertEquals(8, list.binding.rvMusicList.adapter!!.itemCount)
    }

    @Test
    fun withTheApiDownSectionsFallBackToBundledListsAndRetryReloads() {
        ApiHost.down()
        try {
            val main = TestHost.launchMain().get()
            val b = (main.current() as HomeFragment).binding
            val lists = listOf(b.rvTopRanking, b.rvTopListened, b.rvTopDownload, b.rvGenres)
            // Trending has no bundled list, so the test waits both for its error state and for the
            // four other sections to fill.
            TestHost.idleUntil { b.loadingRecyclerTopTrending.showsError && lists.all { it.adapter!!.itemCount > 0 } }
            // the first songs of assets/topranking.json, toplisten.json, topdownload.json
            assertEquals(listOf("Satellite Garden", "Paper Lanterns", "Copper Skies"),
                lists.take(3).map { it.names()[0] })
            assertEquals(listOf(5, 5, 5, 5), lists.map { it.adapter!!.itemCount })
            // The bundled genres differ from the API's: index 4 is Classical here, Electronic with
            // ApiHost up.
            assertEquals("Classical", ((b.rvGenres.adapter as BaseQuickAdapter<*, *>).data[4] as GenresModel).name)

            // The API comes back before retry so the reload reaches it; trending then fills with 5
            // items and its error state clears.
            ApiHost.up()
            b.loadingRecyclerTopTrending.retry()!!.performClick()
            TestHost.idleUntil { b.rvTopTrending.adapter!!.itemCount == 5 }
            assertFalse(b.loadingRecyclerTopTrending.showsError)
        } finally {
            ApiHost.up()
        }
    }
}
