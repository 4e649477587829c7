package com.brivaza.musicdownloader

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivaza.musicdownloader.MediaHost.addAudio
import com.brivaza.musicdownloader.MediaHost.idle
import com.brivaza.musicdownloader.MediaHost.tapRow
import com.brivaza.musicdownloader.ui.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadedTabTest {
    private lateinit var main: MainActivity
    private val list get() = main.findViewById<RecyclerView>(R.id.rv_task_manager)

    private fun rows(id: Int = R.id.tv_video_name): List<String> {
        list.tapRow(-1)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    private fun openTab() {
        main = MediaHost.launchMain()
        main.binding.bottomNav.selectedItemId = R.id.downloaded
        idle()
    }

    @Test
    fun allLocalAndFolderTabsListTheirSongs() {
        val store = MediaHost.fresh()
        MediaHost.downloaded("1", "Old")
        MediaHost.downloaded("2", "New")
        store.addAudio("Alpha", "Ann", "Mixes", 300)
        store.addAudio("Bravo", "Ben", "Mixes", 200)
        store.addAudio("Zulu", "Zed", "Podcasts", 100)
        openTab()

        assertEquals(listOf("New", "Old"), rows())

        main.findViewById<View>(R.id.tvLocal).performClick()
        assertEquals(listOf("Bravo", "Alpha", "Zulu"), rows())

        main.findViewById<View>(R.id.tvFolder).performClick()
        assertEquals(listOf("Mixes", "Podcasts"), rows(R.id.tvFolderName))
        list.tapRow(1)
        assertEquals("Podcasts", main.findViewById<TextView>(R.id.tvCurrentFolder).text)
        assertEquals(listOf("Zulu"), rows())
    }
}
