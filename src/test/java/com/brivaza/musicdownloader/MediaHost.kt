package com.brivaza.musicdownloader

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.Audio.Media
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivaza.musicdownloader.datasource.model.response.music.MusicModel
import com.brivaza.musicdownloader.services.PlayMusicService
import com.brivaza.musicdownloader.utils.task_manager.TasksManager
import org.robolectric.Robolectric
import org.robolectric.android.controller.ServiceController
import com.liulishuo.filedownloader.services.FileDownloadService.SharedMainProcessService
import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.brivaza.musicdownloader.ui.activities.main.MainActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.util.DataSource
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.time.Duration

/** The device side of the player, download and downloaded-tab tests: media store, media, services. */
object MediaHost {

    /** The device's media store (authority "media"): audio rows for files on disk, inserts, deletes. */
    class MediaStoreProvider : ContentProvider() {
        val rows = mutableListOf<ContentValues>()
        val cursors = mutableListOf<Cursor>()
        private val files = mutableMapOf<Long, File>()

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null

        override fun query(uri: Uri, projection: Array<String>?, sel: String?, args: Array<String>?, sort: String?): Cursor {
            val cols = projection ?: rows.firstOrNull()?.keySet()?.toTypedArray() ?: arrayOf(Media._ID)
            return MatrixCursor(cols).apply {
                rows.sortedByDescending { it.getAsLong(Media.DATE_ADDED) ?: 0 }
                    .forEach { row -> addRow(cols.map { row.get(it) }) }
            }.also { cursors += it }
        }

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val id = rows.size + 1L
            rows += ContentValues(values).apply { put(Media._ID, id) }
            return ContentUris.withAppendedId(uri, id)
        }

        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
            val file = files.getOrPut(ContentUris.parseId(uri)) { File.createTempFile("media", ".bin") }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
        }

        fun bytesOf(uri: Uri) = files[ContentUris.parseId(uri)]?.readBytes()

        override fun update(uri: Uri, values: ContentValues?, sel: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, sel: String?, args: Array<String>?) = 0
    }

    /** A new process on a device in use: no TasksManager from an earlier run, free space, an empty media store. */
    fun fresh(): MediaStoreProvider {
        TestHost.dropTasksManager()
        downloader = null
        // The downloader has run on this device before (its one-time marker), and nothing is cached yet.
        FileDownloadUtils::class.java.getDeclaredField("filenameConverted").apply { isAccessible = true }.set(null, null)
        FileDownloadUtils.markConverted(RuntimeEnvironment.getApplication())
        // Public folders (Music) lie inside shared storage, as on a device (FileProvider's external-path).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        ShadowStatFs.registerStats(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), 1 shl 20, 1 shl 20, 1 shl 20) // free space
        return Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
    }

    fun song(id: String, name: String, url: String = "http://127.0.0.1:9/$id.mp3") =
        MusicModel(id = id, name = name, artistName = "$name Band", audio = url, audioDownload = url, source = "jamendo")

    /** A download task row the app made earlier (rows are ordered by their creation time in ms). */
    fun task(id: String, name: String) {
        TasksManager.getImpl(RuntimeEnvironment.getApplication()).addTask(song(id, name))
        Thread.sleep(5)
    }

    /** Writes an audio file into Music/[folder] and gives the media store its row. */
    fun MediaStoreProvider.addAudio(title: String, artist: String, folder: String, addedAt: Long): File {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), folder)
        val file = File(dir.apply { mkdirs() }, "$title.mp3").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        rows += ContentValues().apply {
            put(Media._ID, rows.size + 1L); put(Media.DATA, file.path); put(Media.TITLE, title)
            put(Media.DURATION, 180000); put(Media.ARTIST, artist); put(Media.ALBUM, "Album")
            put(Media.ALBUM_ID, 7L); put(Media.DATE_ADDED, addedAt); put(Media.BUCKET_DISPLAY_NAME, folder)
        }
        playable(file.path)
        return file
    }

    /** Lets MediaPlayer play [source] (a URL, or a file path the service opens as a Uri) for 180 s. */
    fun playable(source: String) {
        val app = RuntimeEnvironment.getApplication()
        val ds = if (source.startsWith("/")) DataSource.toDataSource(app, Uri.parse(source))
        else DataSource.toDataSource(source)
        ShadowMediaPlayer.addMediaInfo(ds, MediaInfo(180000, 0))
    }

    private var downloader: ServiceController<SharedMainProcessService>? = null

    /** Starts MainActivity (TestHost binds the player) and runs the services it started. */
    fun launchMain(): MainActivity = TestHost.launchMain().get().also { deliverServiceIntents(it) }

    /**
     * Hands the intents the app started to their services, as the system does: PlayMusicService's
     * actions to the bound player, FileDownloader's start to its in-process service (made once).
     */
    fun deliverServiceIntents(main: MainActivity) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedService ?: return
            when (intent.component?.className) {
                // Robolectric lists bindService's intent (no action) among the started ones too.
                PlayMusicService::class.java.name ->
                    if (intent.action != null) main.mPlayMusicService!!.onStartCommand(intent, 0, 1)
                SharedMainProcessService::class.java.name -> (downloader
                    ?: Robolectric.buildService(SharedMainProcessService::class.java, intent).create()
                        .also { downloader = it }).withIntent(intent).startCommand(0, 1)
            }
        }
    }

    /** Lays the list out and taps its row [index] (none for -1). */
    fun RecyclerView.tapRow(index: Int, childId: Int = View.NO_ID) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        if (index < 0) return
        val row = findViewHolderForAdapterPosition(index)!!.itemView
        (if (childId == View.NO_ID) row else row.findViewById(childId)).performClick()
        idle()
    }

    /** Lets 1.1 s pass on the main looper (past the app's double-tap guard). */
    fun idle(ms: Long = 1100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The text of the last toast (the app's ToastUtils puts it in a view of its own). */
    fun lastToast(): String? = ShadowToast.getLatestToast()?.view
        ?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()

    /**
     * A file server on 127.0.0.1 (ranges as usual) whose first answer with data stalls half-way
     * until [release], as a slow network does; later requests are answered at once.
     */
    class SlowFile(val bytes: ByteArray) {
        private val stall = CountDownLatch(1)
        private val stalled = AtomicBoolean()
        private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            executor = Executors.newCachedThreadPool { r -> Thread(r).apply { isDaemon = true } }
            createContext("/") { ex ->
                val range = ex.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.split('-')
                val from = range?.get(0)?.toIntOrNull() ?: 0
                val to = range?.getOrNull(1)?.toIntOrNull() ?: (bytes.size - 1)
                if (range != null) ex.responseHeaders.add("Content-Range", "bytes $from-$to/${bytes.size}")
                ex.sendResponseHeaders(if (range != null) 206 else 200, to - from + 1L)
                runCatching {
                    if (to > from && stalled.compareAndSet(false, true)) {
                        val mid = from + (to - from + 1) / 2
                        ex.responseBody.write(bytes, from, mid - from)
                        ex.responseBody.flush()
                        stall.await(20, TimeUnit.SECONDS)
                        ex.responseBody.write(bytes, mid, to + 1 - mid)
                    } else ex.responseBody.write(bytes, from, to - from + 1)
                }
                ex.close()
            }
            start()
        }
        val url get() = "http://127.0.0.1:${http.address.port}/slow.mp3"
        /** The network goes on: the stalled answer is sent to its end. */
        fun release() = stall.countDown()
        fun stop() { release(); http.stop(0) }
    }
}
