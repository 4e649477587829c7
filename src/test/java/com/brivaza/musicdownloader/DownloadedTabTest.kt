/*
 * Checks the Downloaded tab's three song lists and the actions on a finished download. The first
 * test fills TasksManager and the "media" provider from MediaHost.fresh(), then compares row
 * titles in the all, local and folder views. The second test downloads one task, plays it, and
 * walks its more-options menu through share, ringtone and delete. Every read goes through rows(),
 * which also asserts that each text is light, so each list read is a colour check as well.
 * openTab() launches MainActivity and switches to the Downloaded tab.
 */
package com.brivaza.musicdownloader

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.brivaza.musicdownloader.ui.ringtone_option.RingtoneOptionFragment
import com.brivaza.musicdownloader.utils.task_manager.TasksManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivaza.musicdownloader.MediaHost.addAudio
import com.brivaza.musicdownloader.MediaHost.idle
import com.brivaza.musicdownloader.MediaHost.tapRow
import com.brivaza.musicdownloader.ui.activities.main.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadedTabTest {
    private lateinit var main: MainActivity
    private val list get() = main.findViewById<RecyclerView>(R.id.rv_task_manager)

    /**
     * Lays the list out at 1080x1920, then reads the view with this id from each child, so only
     * rows that fit that height are returned. An empty list returns an empty result, because all()
     * holds over no views.
     */
    private fun rows(id: Int = R.id.tv_video_name): List<String> {
        list.tapRow(-1)
        val views = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id) }
        assertTrue(views.all { Color.luminance(it.currentTextColor) > 0.5f }) // light on the dark tab
        return views.map { it.text.toString() }
    }

    private fun openTab() {
        main = MediaHost.launchMain()
        main.binding.bottomNav.selectedItemId = R.id.downloaded
        idle()
    }

    @Test
    fun allLocalAndFolderTabsListTheirSongs() {
        val store = MediaHost.fresh()
        // task() sleeps 5 ms after each add, so "New" is created after "Old" and the all list puts
        // it first.
        MediaHost.task("1", "Old")
        MediaHost.task("2", "New")
        // The last argument is DATE_ADDED, and the provider's query returns its rows sorted by it,
        // highest first.
        store.addAudio("Alpha", "Ann", "Mixes", 300)
        store.addAudio("Bravo", "Ben", "Mixes", 200)
        store.addAudio("Zulu", "Zed", "Podcasts", 100)
        openTab()

        assertEquals(listOf("New", "Old"), rows())

        main.findViewById<View>(R.id.tvLocal).performClick()
        assertEquals(listOf("Bravo", "Alpha", "Zulu"), rows())

        main.findViewById<View>(R.id.tvFolder).performClick()
        assertEquals(listOf("Mixes", "Podcasts"), rows(R.id.tvFolderName))
        // Row 1 of the folder list is "Podcasts", the second of the two folder names asserted
        // above.
        list.tapRow(1)
        assertEquals("Podcasts", main.findViewById<TextView>(R.id.tvCurrentFolder).text)
        assertEquals(listOf("Zulu"), rows())
        // The provider keeps every cursor it hands out, so this checks that the tab closed each
        // one it queried.
        assertTrue(store.cursors.all { it.isClosed }) // each media store query let go of
    }

    private fun moreOption(id: Int) {
        // The more icon on row 0 opens a MaterialDialog; the option is found in the dialog's
        // custom view, and the looper is then idled 1.1 s so the action runs.
        list.tapRow(0, R.id.iv_task_more)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView().findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun aCompletedRowPlaysAndItsMoreOptionsShareSetRingtoneAndDelete() {
        MediaHost.fresh()
        val task = TasksManager.getImpl(RuntimeEnvironment.getApplication())
            .addTask(MediaHost.song("102", "Tin Roofs", ApiHost.up().audioUrl("102"))).data!!
        val file = File(task.path!!)
        // The path starts with "/", so playable() registers it as a Uri data source, the form in
        // which the player service opens it.
        MediaHost.playable(file.path)
        openTab()
        list.tapRow(0, R.id.iv_task_play) // a download left unfinished goes on to the end
        TestHost.idleUntil { rows(R.id.tv_task_status) == listOf(main.getString(R.string.task_status_completed)) }

        list.tapRow(0)
        assertEquals(file.path, main.mPlayMusicService!!.currentMusic!!.path)
        assertEquals("Tin Roofs", main.binding.bottomSheetPlayer.tvBackPlayer.text)
        main.binding.bottomSheetPlayer.layoutBackPlayer.performClick() // the player folds down

        moreOption(R.id.btn_share)
        // The share arrives wrapped: the started activity carries the send intent in EXTRA_INTENT,
        // and that intent holds the file's content Uri in EXTRA_STREAM.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(Intent.ACTION_SEND to "com.downloader.mp3.offline.player.free.music.song.provider", share.action to uri.authority)
        // Reading the Uri through the content resolver must give the same bytes as the file
        // itself.
        assertArrayEquals(file.readBytes(), main.contentResolver.openInputStream(uri)!!.readBytes())

        moreOption(R.id.btn_set_ringtone)
        assertTrue(main.current() is RingtoneOptionFragment)
        // Back leaves the ringtone screen and returns to the list, so the next more-options tap
        // finds row 0 again.
        main.onBackPressed()
        idle()

        moreOption(R.id.btn_delete)
        val confirm = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(main.getString(R.string.download_delete_message), confirm.view.findViewById<TextView>(R.id.md_text_message).text)
        confirm.getActionButton(WhichButton.POSITIVE).performClick()
        idle()
        // Confirming the delete removes the task, its file and its row together.
        assertEquals(null, TasksManager.getImpl(main).getTaskById("102"))
        assertFalse(file.exists())
        assertEquals(emptyList<String>(), rows())
    }
}
