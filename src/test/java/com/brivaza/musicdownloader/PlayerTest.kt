/*
 * Exercises music playback through the PlayMusicService that MainActivity holds. The @Before seeds
 * a fresh MediaHost store with three songs, opens the Downloaded tab's Local list and taps row 1,
 * so every test begins with Bravo playing in the expanded player sheet. The first test drives the
 * song through the sheet buttons, the seek bar, the notification's actions and delete intent, and
 * the sheet's trending list. The second test checks ordering: wraparound on user next and
 * previous, repeat, a song's end, the list's end and shuffle, including a shuffled new list passed
 * to playListVideo. The service, sheet and playing getters read from main on each access.
 */
package com.brivaza.musicdownloader

import android.app.NotificationManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivaza.musicdownloader.MediaHost.addAudio
import com.brivaza.musicdownloader.MediaHost.idle
import com.brivaza.musicdownloader.MediaHost.tapRow
import com.brivaza.musicdownloader.services.PlayMusicService
import com.brivaza.musicdownloader.ui.activities.main.MainActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private lateinit var main: MainActivity
    /**
     * The !! fails the test at once if the activity holds no service yet.
     */
    private val service get() = main.mPlayMusicService!!
    private val sheet get() = main.binding.bottomSheetPlayer
    /**
     * Throws if nothing is loaded or the song has no name, so any assertion on it also proves a
     * song is current.
     */
    private val playing get() = service.currentMusic!!.name!!

    /** Three songs in the device's Music/Mixes; the Local list shows them oldest first. */
    @Before
    fun playFromLocalList() {
        val store = MediaHost.fresh()
        store.addAudio("Alpha", "Ann", "Mixes", 300)
        store.addAudio("Bravo", "Ben", "Mixes", 200)
        store.addAudio("Charlie", "Cat", "Mixes", 100)
        main = MediaHost.launchMain()
        // Selecting the nav item switches the fragment through its listener; the idle lets that
        // transaction run before the Local tab is tapped.
        main.binding.bottomNav.selectedItemId = R.id.downloaded
        idle()
        main.findViewById<View>(R.id.tvLocal).performClick()
        // The Local list shows the songs oldest first, so row 1 is Bravo.
        main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_task_manager).tapRow(1)
    }

    /**
     * Idles after each tap, so the service's posted work has run before the next assertion.
     */
    private fun click(v: View) { v.performClick(); idle() }

    @Test
    fun aTappedSongPlaysInTheOpenedSheetAndItsControlsAndNotificationDriveIt() {
        assertEquals(View.VISIBLE, sheet.layoutBottomSheetPlayer.visibility)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet.layoutBottomSheetPlayer).state)
        assertEquals("Bravo", sheet.tvBackPlayer.text)
        assertEquals("Ben", sheet.tvArtist.text)
        assertEquals(180, service.currentMusic!!.duration) // MediaStore's 180000 ms, in seconds
        assertTrue(service.isMediaPlaying && sheet.btnPlay.isChecked)

        click(sheet.btnNext)
        assertEquals("Charlie" to "Charlie", playing to sheet.tvPeekTitle.text)
        click(sheet.btnPrev)
        assertEquals("Bravo", playing)

        sheet.sbPlayerSeekBar.progress = 50
        // Setting the progress alone does not seek; the seek happens in the listener's
        // onStopTrackingTouch, the end of a drag, which is called directly here.
        shadowOf(sheet.sbPlayerSeekBar).onSeekBarChangeListener.onStopTrackingTouch(sheet.sbPlayerSeekBar)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Progress 50 seeks to 90000 ms, half of the 180 s song.
        assertEquals(90000, service.media.currentPosition)

        // The notification is fetched once, and its PendingIntents are reused for every press
        // below.
        val notification = shadowOf(main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .getNotification(PlayMusicService.NOTIFICATION_ID)
        // Each press sends the action's PendingIntent, has MediaHost deliver the resulting service
        // intents to the service, and then idles.
        fun press(title: String) {
            notification.actions.first { it.title == title }.actionIntent.send()
            MediaHost.deliverServiceIntents(main)
            idle()
        }
        // The "Pause" action toggles playback: the first press pauses and the second resumes.
        press("Pause")
        assertFalse(service.isMediaPlaying || sheet.btnPlay.isChecked)
        press("Pause")
        assertTrue(service.isMediaPlaying)
        press("Next")
        assertEquals("Charlie", playing)
        press("Previous")
        assertEquals("Bravo", playing)
        // The delete intent stops playback and the service removes its notification.
        notification.deleteIntent.send() // the notification swiped away: Close
        MediaHost.deliverServiceIntents(main)
        assertFalse(service.isMediaPlaying)
        assertEquals(null, shadowOf(main.getSystemService(NotificationManager::class.java))
            .getNotification(PlayMusicService.NOTIFICATION_ID))

        // the sheet's own trending list (from the music API stand-in) plays too
        MediaHost.playable(ApiHost.server.audioUrl("501"))
        TestHost.idleUntil { sheet.rvTopTrending.adapter!!.itemCount > 0 }
        assertEquals(RecyclerView.VERTICAL, (sheet.rvTopTrending.layoutManager as LinearLayoutManager).orientation)
        // Tapping a trending row replaces the current song, and the sheet title follows it.
        sheet.rvTopTrending.tapRow(0)
        assertEquals("Summer Rain Anthem" to "Summer Rain Anthem", playing to sheet.tvBackPlayer.text)
        assertTrue(service.isMediaPlaying)
    }

    /** Queue after the tap: Bravo, Charlie, Alpha (the tapped song swapped to the front). */
    @Test
    fun nextPreviousRepeatShuffleAndCompletionFollowTheServiceRules() {
        // The queue is Bravo, Charlie, Alpha, so previous from index 0 goes to Alpha, and next
        // from Alpha goes back to Bravo.
        click(sheet.btnPrev)
        assertEquals("previous from the first wraps to the last", "Alpha", playing)
        click(sheet.btnNext)
        assertEquals("user next from the last wraps to the first", "Bravo", playing)

        click(sheet.btnRepeat)
        click(sheet.btnNext); click(sheet.btnPrev)
        // 181000 ms runs past the 180 s song, so its completion fires while repeat is on.
        idle(181000)
        assertEquals("repeat keeps the song for next, previous and its end", "Bravo", playing)
        assertTrue(service.isMediaPlaying)
        click(sheet.btnRepeat)

        // Repeat is off now, so completion moves from Bravo to Charlie.
        idle(181000)
        assertEquals("the end of a song plays the next", "Charlie", playing)
        click(sheet.btnNext)
        // Alpha is last in the queue, so its completion stops playback and shows the
        // playlist-ended toast.
        idle(181000)
        assertEquals("the end of the last song does not wrap", "Alpha", playing)
        assertFalse(service.isMediaPlaying)
        assertEquals(main.getString(R.string.player_playlist_ended), MediaHost.lastToast())

        click(sheet.btnShuffle)
        assertEquals("shuffle keeps the current song", "Alpha", playing)
        // Three nexts under shuffle visit each song once and end back on Alpha, which makes a full
        // cycle of the three.
        val order = (1..3).map { click(sheet.btnNext); playing }
        assertEquals(listOf("Alpha", "Bravo", "Charlie"), order.sorted())
        assertEquals("Alpha", order.last())

        // a new list asked to play shuffled: the chosen song first, the rest out of the caller's order
        val names = (1..12).map { "Song $it" }
        val songs = ArrayList(names.map { MediaHost.song(it.removePrefix("Song "), it) })
        // Index 4 is "Song 5", which has to come out first.
        service.playListVideo(songs, 4, true, true)
        // Reads the current name and then advances, twelve times, to record the whole queue order.
        val queue = names.map { playing.also { service.playNextMusic(true) } }
        assertEquals(names, songs.map { it.name }) // the caller's list is left as it was
        assertEquals("Song 5", queue[0])
        assertEquals(names.sorted(), queue.sorted())
        // Rules out the order that swapping index 4 to the front would give (Song 5, Song 2 to 4,
        // Song 1, Song 6 to 12), so the queue is more than a swap.
        assertNotEquals(listOf(names[4]) + names.subList(1, 4) + names[0] + names.drop(5), queue)
    }
}
