/*
 * Tests the ringtone option screen reached from a song's ringtone icon in the Downloaded tab's
 * Local list. The @Before seeds one song, Alpha, in a fresh MediaHost store and keeps the store
 * and the song's File for byte checks. With write-settings allowed, set ringtone copies the song's
 * bytes into a new MediaStore row flagged IS_RINGTONE, makes that row the default ringtone, toasts
 * success and returns to DownloadedFragment. Without the grant, the same tap asks the system for
 * manage-write-settings and sets no default. The maker row then sends an edit intent, which
 * RingdroidEditActivity opens in a single RingtoneEditFragment.
 */
package com.brivaza.musicdownloader

import android.app.AppOpsManager
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Process
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivaza.musicdownloader.MediaHost.addAudio
import com.brivaza.musicdownloader.MediaHost.idle
import com.brivaza.musicdownloader.MediaHost.tapRow
import com.brivaza.musicdownloader.ui.activities.main.MainActivity
import com.brivaza.musicdownloader.ui.downloaded.DownloadedFragment
import com.brivaza.musicdownloader.ui.ringtone_edit.RingdroidEditActivity
import com.brivaza.musicdownloader.ui.ringtone_edit.RingtoneEditFragment
import com.brivaza.musicdownloader.ui.ringtone_option.RingtoneOptionFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RingtoneOptionTest {
    private lateinit var main: MainActivity
    private lateinit var store: MediaHost.MediaStoreProvider
    private lateinit var file: File

    /**
     * Idles after the tap so the fragment change or insert it causes has finished before checks
     * run.
     */
    private fun click(id: Int) { main.findViewById<View>(id).performClick(); idle() }

    /** The ringtone icon of a song in the Downloaded tab's Local list opens the option screen. */
    @Before
    fun openRingtoneOption() {
        store = MediaHost.fresh()
        file = store.addAudio("Alpha", "Ann", "Mixes", 300)
        main = MediaHost.launchMain()
        main.binding.bottomNav.selectedItemId = R.id.downloaded
        idle()
        main.findViewById<View>(R.id.tvLocal).performClick()
        // Taps the ringtone icon inside row 0 rather than the row itself.
        main.findViewById<RecyclerView>(R.id.rv_task_manager).tapRow(0, R.id.iv_task_ringtone)
        assertEquals(RingtoneOptionFragment::class.java, main.current()::class.java)
        assertEquals("Alpha", main.findViewById<TextView>(R.id.tv_music_name).text)
    }

    @Test
    fun setRingtoneCopiesTheSongIntoTheMediaStoreAsTheDefaultRingtone() {
        click(R.id.layout_set_ringtone)
        val uri = RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE)
        // The default ringtone URI must point at a row holding the same bytes as the source file.
        assertArrayEquals(file.readBytes(), store.bytesOf(uri))
        // The newest row in the store is the inserted copy.
        assertEquals(true, store.rows.last().getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE))
        assertEquals(main.getString(R.string.downloaded_set_ringtone_success), MediaHost.lastToast())
        assertEquals(DownloadedFragment::class.java, main.current()::class.java)
    }

    @Test
    fun withoutTheGrantSettingsOpenAndTheMakerOpensTheEditor() {
        // MODE_ERRORED for OP_WRITE_SETTINGS makes the app see no write-settings grant.
        shadowOf(main.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), main.packageName, AppOpsManager.MODE_ERRORED)
        click(R.id.layout_set_ringtone)
        // The settings screen is started for a result and targets this package's own page.
        val settings = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS to Uri.parse("package:" + main.packageName),
            settings.action to settings.data)
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE))

        click(R.id.layout_ringtone_maker)
        val edit = shadowOf(main).nextStartedActivity
        // The edit intent's data is the song's plain file path, not a content URI.
        assertEquals(Intent.ACTION_EDIT to file.path, edit.action to edit.data.toString())
        val editor = Robolectric.buildActivity(RingdroidEditActivity::class.java, edit).setup().get()
        assertEquals(RingtoneEditFragment::class.java, editor.supportFragmentManager.fragments.single()::class.java)
    }
}
