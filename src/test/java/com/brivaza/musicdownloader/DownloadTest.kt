/*
 * Drives MainActivity under Robolectric through two download paths: starting a download from the
 * player sheet, and pausing and resuming a stalled download from the Downloaded tab. Each test
 * resets the device with MediaHost.fresh(), may add a task, and then calls start(), which grants
 * the audio permission before launching the activity. Task rows are read through row(), which lays
 * the list out again on each call. Results are checked against the task's file on disk, byte for
 * byte.
 */
package com.brivaza.musicdownloader

import android.Manifest
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivaza.musicdownloader.MediaHost.idle
import com.brivaza.musicdownloader.MediaHost.tapRow
import com.brivaza.musicdownloader.ui.activities.main.MainActivity
import com.brivaza.musicdownloader.ui.downloaded.DownloadedFragment
import com.brivaza.musicdownloader.ui.home.HomeFragment
import com.brivaza.musicdownloader.utils.format.ConvertUtils
import com.brivaza.musicdownloader.utils.task_manager.TasksManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    private lateinit var main: MainActivity
    /**
     * This is a getter, not a stored value: the view is looked up in the current main on each use,
     * so it only works after start() has set main.
     */
    private val list get() = main.findViewById<RecyclerView>(R.id.rv_task_manager)

    /**
     * Lays the list out at 1080x1920 without tapping (index -1), then reads this text view in the
     * first row. With no row yet, the ?. chain yields null and toString() turns it into "null", so
     * idleUntil loops just keep waiting.
     */
    private fun row(id: Int): String {
        list.tapRow(-1)
        return list.getChildAt(0)?.findViewById<TextView>(id)?.text.toString()
    }

    private fun start() {
        ApiHost.up()
        // The permission is granted before the activity is created, so MainActivity already holds
        // it when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        main = MediaHost.launchMain()
    }

    @Test
    fun theSongPlayingDownloadsIntoTheDownloadFolderAndTheAllListFollowsIt() {
        MediaHost.fresh()
        start()
        // Registers 180 s of media for this URL, so the shadow MediaPlayer can prepare the song
        // when its row is tapped.
        MediaHost.playable(ApiHost.server.audioUrl("102"))
        val ranking = (main.current() as HomeFragment).binding.rvTopRanking
        // The ranking fills in later; tapping before the adapter has rows would find no view
        // holder.
        TestHost.idleUntil { ranking.adapter!!.itemCount > 0 }
        ranking.tapRow(0)
        assertEquals("Rain on Tin Roofs", main.binding.bottomSheetPlayer.tvBackPlayer.text)

        main.binding.bottomSheetPlayer.btnDownload.performClick()
        idle()
        assertEquals(main.getString(R.string.download_start_downloading), MediaHost.lastToast())
        assertTrue(main.current() is DownloadedFragment)
        val completed = main.getString(R.string.task_status_completed)
        TestHost.idleUntil { row(R.id.tv_task_status) == completed }
        assertEquals("Rain on Tin Roofs", row(R.id.tv_video_name))
        val task = TasksManager.getImpl(main).getTaskById("102")!!
        // The file on disk must match, byte for byte, what the server returns for the same id.
        assertArrayEquals(URL(ApiHost.server.audioUrl("102")).readBytes(), File(task.path!!).readBytes())

        // the same song again is never queued twice: the player sends the user to the downloaded tab
        main.binding.bottomNav.selectedItemId = R.id.home
        // idle() advances 1.1 s, past the app's double-tap guard, so the second download click is
        // not ignored.
        idle()
        main.binding.bottomSheetPlayer.btnDownload.performClick()
        idle()
        assertTrue(main.current() is DownloadedFragment)
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun anInterruptedDownloadShowsItsProgressPausesAndResumesToTheEnd() {
        // 512 shl 10 is 524288 bytes; SlowFile sends the first 262144 of its first answer and then
        // stalls, which holds the task in progress long enough to pause it.
        val slow = MediaHost.SlowFile(ByteArray(512 shl 10) { (it % 251).toByte() })
        try {
            MediaHost.fresh()
            // The task is added before start(), so the Downloaded tab opens with a row that has
            // never been started.
            val task = TasksManager.getImpl(RuntimeEnvironment.getApplication())
                .addTask(MediaHost.song("77", "Slow Song", slow.url)).data!!
            start()
            main.binding.bottomNav.selectedItemId = R.id.downloaded
            idle()
            assertEquals(main.getString(R.string.task_status_has_not_download), row(R.id.tv_task_status))

            // The button is looked up again on each call because the row may be rebound after each
            // status change.
            fun playButton() = list.getChildAt(0).findViewById<android.view.View>(R.id.iv_task_play)
            playButton().performClick()
            TestHost.idleUntil { row(R.id.tv_task_status) == main.getString(R.string.task_status_progressing) }
            // The row text doubles as the failure message; the total must be the full 524288 bytes
            // as ConvertUtils formats them.
            assertTrue(row(R.id.tv_task_sofar), row(R.id.tv_task_sofar).endsWith(" of " + ConvertUtils.bytesToMeg(512 shl 10)))
            playButton().performClick() // now the pause button
            TestHost.idleUntil { row(R.id.tv_task_status) == main.getString(R.string.task_status_paused) }
            slow.release()
            Thread.sleep(500) // the paused connection takes the rest and lets go of the file before the resume

            playButton().performClick()
            TestHost.idleUntil { row(R.id.tv_task_status) == main.getString(R.string.task_status_completed) }
            // the paused connection writes what it still held before it lets go of the file
            TestHost.idleUntil { File(task.path!!).readBytes().contentEquals(slow.bytes) }
        } finally {
            // Releases the stall and stops the server even when an assertion fails, so no request
            // thread waits out its 20 s.
            slow.stop()
        }
    }
}
