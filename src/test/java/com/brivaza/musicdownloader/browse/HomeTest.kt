package com.brivaza.musicdownloader.browse

import com.brivaza.musicdownloader.ApiHost
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.TestHost
import com.brivaza.musicdownloader.current
import com.brivaza.musicdownloader.names
import com.brivaza.musicdownloader.showsError
import com.brivaza.musicdownloader.ui.home.HomeFragment
import com.brivaza.musicdownloader.ui.music_list.MusicListFragment
import com.brivaza.musicdownloader.datasource.model.response.genres.GenresModel
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        TestHost.idleUntil { listOf(b.rvTopRanking, b.rvTopListened, b.rvTopDownload, b.rvGenres, b.rvTopTrending).all { it.adapter!!.itemCount > 0 } }
        assertEquals(listOf("Rain on Tin Roofs", "Glass Elevator", "Harvest Radio", "Low Tide Blues", "Sunday Crossword"), b.rvTopRanking.names())
        assertEquals(listOf("Neon Rain", "Rain on Tin Roofs", "Harvest Radio", "City of Echoes", "Dust Road Home"), b.rvTopListened.names())
        assertEquals(5, b.rvTopDownload.adapter!!.itemCount)
        assertEquals(listOf("Pop", "Rock", "Hip Hop", "Jazz", "Electronic"),
            (b.rvGenres.adapter as BaseQuickAdapter<*, *>).data.map { (it as GenresModel).name })
        assertEquals(6, b.rvTopTrending.adapter!!.itemCount)

        b.btnTopRankingViewAll.performClick()
        TestHost.idleUntil { main.current() is MusicListFragment }
        assertEquals(main.getString(R.string.recommended_for_you), (main.current() as MusicListFragment).binding.tvTitle.text)
    }
}
