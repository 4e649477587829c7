/*
 * Exercises the song list opened from the home top-listened section's "view all". openList waits
 * for home's rows, taps the button the caller picks and waits for the list's first row before
 * returning the list fragment. One test pages the list to its end and plays two songs through the
 * bottom-sheet player, the SoundCloud one without a download button. The other refuses a
 * SoundCloud song's download with a dialog and no task, adds a task for another song, and removes
 * it through the confirmed delete dialog.
 */
package com.brivaza.musicdownloader.browse

import android.Manifest
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.brivaza.musicdownloader.ApiHost
import com.brivaza.musicdownloader.MediaHost
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.TestHost
import com.brivaza.musicdownloader.current
import com.brivaza.musicdownloader.names
import com.brivaza.musicdownloader.row
import com.brivaza.musicdownloader.ui.activities.main.MainActivity
import com.brivaza.musicdownloader.ui.home.HomeFragment
import com.brivaza.musicdownloader.ui.music_list.MusicListFragment
import com.brivaza.musicdownloader.utils.response_data.APIResponseStatus
import com.brivaza.musicdownloader.utils.task_manager.TasksManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MusicListTest {

    /** Opens the list behind a home section's "view all" and waits for its first page. */
    private fun MainActivity.openList(viewAll: (HomeFragment) -> View): MusicListFragment {
        // Home's top-listened rows are taken as the sign that home has loaded before the button is
        // tapped.
        TestHost.idleUntil { (current() as? HomeFragment)?.binding?.rvTopListened?.adapter?.itemCount ?: 0 > 0 }
        viewAll(current() as HomeFragment).performClick()
        TestHost.idleUntil { (current() as? MusicListFragment)?.binding?.rvMusicList?.findViewHolderForAdapterPosition(0) != null }
        return current() as MusicListFragment
    }

    private fun MusicListFragment.scrollToEnd() {
        // 100000 pixels is far more than a page of rows, so one call reaches the end and triggers
        // the next page.
        binding.rvMusicList.scrollBy(0, 100000)
    }

    @Test
    fun sectionListPagesToItsEndAndATapPlaysTheSong() {
        ApiHost.up()
        MediaHost.playable(ApiHost.server.audioUrl("102"))
        MediaHost.playable(ApiHost.server.audioUrl("107"))
        val main = TestHost.launchMain().get()
        val list = main.openList { it.binding.btnTopListenedViewAll }
        val rv = list.binding.rvMusicList
        assertEquals(main.getString(R.string.popular_in_your_area), list.binding.tvTitle.text.toString())
        // Pages come 8 rows at a time here: 8 after the first page, 16 after the second.
        assertEquals(8, rv.adapter!!.itemCount)
        list.scrollToEnd()
        TestHost.idleUntil { rv.adapter!!.itemCount == 16 }
        // on to the end: an empty page ends the paging and keeps the rows
        TestHost.idleUntil { list.scrollToEnd(); list.viewModel.listMusicResponse.value?.status == APIResponseStatus.EMPTY }
        // 17 rows remain after the EMPTY page, so the empty page removed none.
        assertEquals(17, rv.adapter!!.itemCount)

        // Rows far from view have no holder, so the list goes back to the top before row 1 is
        // clicked.
        rv.scrollToPosition(0)
        TestHost.idleUntil { rv.findViewHolderForAdapterPosition(1) != null }
        val player = main.binding.bottomSheetPlayer
        rv.row(1).performClick()
        // A checked play button is taken as the sign that playback began.
        TestHost.idleUntil { player.btnPlay.isChecked }
        assertEquals("Rain on Tin Roofs", player.tvPeekTitle.text.toString())
        assertTrue(player.btnDownload.isShown)
        // row 6, "Static Bloom", is a SoundCloud song: its stream URL is asked for by id; no download
        rv.scrollToPosition(6)
        TestHost.idleUntil { rv.findViewHolderForAdapterPosition(6) != null }
        rv.row(6).performClick()
        TestHost.idleUntil { player.tvPeekTitle.text.toString() == "Static Bloom" && player.btnPlay.isChecked }
        assertEquals(View.GONE, player.btnDownload.visibility)
    }

    @Test
    fun downloadAddsTheSongsTaskDeleteRemovesItAndSoundCloudSongsAreRefused() {
        ApiHost.up()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val main = TestHost.launchMain().get()
        main.openList { it.binding.btnTopListenedViewAll }
        val tasks = TasksManager.getImpl(main)
        // rv() reads the current list on each call, since leaving the tab and coming back can give
        // a new fragment; button() gives null while the row is not bound.
        fun rv() = (main.current() as MusicListFragment).binding.rvMusicList
        fun button(row: Int, id: Int) = rv().findViewHolderForAdapterPosition(row)?.itemView?.findViewById<View>(id)

        // row 6, "Static Bloom", comes from SoundCloud: refused, with no task
        rv().scrollToPosition(6)
        TestHost.idleUntil { button(6, R.id.iv_download) != null }
        button(6, R.id.iv_download)!!.performClick()
        // The refusal is the latest dialog; it is dismissed so it is not mistaken for the delete
        // dialog read later.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        assertNull(tasks.getTaskById("107"))

        rv().scrollToPosition(0)
        TestHost.idleUntil { button(0, R.id.iv_download) != null }
        button(0, R.id.iv_download)!!.performClick()
        // "111" is the id of row 0's song, "107" that of row 6's.
        assertNotNull(tasks.getTaskById("111"))
        // the download goes on in the downloaded tab; back in home, the row offers delete instead
        assertEquals(R.id.downloaded, main.binding.bottomNav.selectedItemId)
        // The download switched the bottom navigation away from home, so the test selects home
        // again to reach the list.
        main.binding.bottomNav.selectedItemId = R.id.home
        // Waits until row 0 swaps its download button for the delete button.
        TestHost.idleUntil { button(0, R.id.iv_task_delete)?.isShown == true && !button(0, R.id.iv_download)!!.isShown }
        button(0, R.id.iv_task_delete)!!.performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        assertNull(tasks.getTaskById("111"))
        // With the task gone, row 0 shows its download button again.
        TestHost.idleUntil { button(0, R.id.iv_download)?.isShown == true }
    }
}
