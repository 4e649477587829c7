/*
 * Runs the real TasksManager and TasksManagerTable under Robolectric, with MediaHost.fresh and
 * then TasksManager.getImpl called before each test: one test walks addTask's refusals and
 * success, the other the table order.
 */
package com.brivaza.musicdownloader

import android.os.Environment
import com.brivaza.musicdownloader.MediaHost.song
import com.brivaza.musicdownloader.datasource.dbhelper.TasksManagerTable
import com.brivaza.musicdownloader.datasource.model.response.music.MusicModel
import com.brivaza.musicdownloader.utils.response_data.APIResponseStatus
import com.brivaza.musicdownloader.utils.task_manager.TasksManager
import com.liulishuo.filedownloader.util.FileDownloadUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The rules downloads rest on: which songs TasksManager takes, and the order of the task table. */
@RunWith(RobolectricTestRunner::class)
class DownloadTasksTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var tasks: TasksManager

    @Before
    fun fresh() {
        MediaHost.fresh()
        tasks = TasksManager.getImpl(app)
    }

    @Test
    fun addTaskRefusesSongsWithoutUrlOrNameAndSongsAlreadyDownloadedOrDownloading() {
        val cannot = app.getString(R.string.download_can_not_download)
        assertEquals(cannot, tasks.addTask(song("1", "No url", url = "")).message)
        // Built directly rather than with song, this model has a url but no name given.
        assertEquals(cannot, tasks.addTask(MusicModel(id = "2", audioDownload = "http://127.0.0.1:9/2.mp3")).message)

        val added = tasks.addTask(song("3", "Song"))
        assertEquals(APIResponseStatus.COMPLETED, added.status)
        // The expected path follows DownloadUtils, Music/MusicDownloader/<name>.mp3, and the task
        // id is FileDownloader's id for that url and path.
        val path = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "MusicDownloader/Song.mp3").path
        val url = song("3", "Song").audioDownload
        assertEquals(path to FileDownloadUtils.generateId(url, path), added.data!!.path to added.data!!.taskId)

        // A repeat add while the first is still pending is an error reporting it as downloading;
        // after updateDownloaded the refusal switches to the already-downloaded message.
        val again = tasks.addTask(song("3", "Song"))
        assertEquals(APIResponseStatus.ERROR to app.getString(R.string.download_item_is_downloading), again.status to again.message)
        tasks.updateDownloaded(added.data!!.taskId)
        assertEquals(app.getString(R.string.download_item_has_been_downloaded), tasks.addTask(song("3", "Song")).message)
    }

    @Test
    fun tasksAreListedNewestFirstAndAFinishedOneMovesToTheFront() {
        val first = tasks.addTask(song("1", "First")).data!!
        // The 5 ms sleeps give each task a later time, so the newest-first order does not depend
        // on ties.
        for (name in listOf("Second", "Third")) { Thread.sleep(5); tasks.addTask(song(name, name)) }
        val table = TasksManagerTable(app)
        assertEquals(listOf("Third", "Second", "First"), table.allTasks.map { it.name })

        Thread.sleep(5)
        // Finishing First moves it ahead of Third and Second, which keep their order; the
        // not-downloaded list is compared as a set since its order is not checked.
        tasks.updateDownloaded(first.taskId)
        assertEquals(listOf("First", "Third", "Second"), table.allTasks.map { it.name })
        assertEquals(setOf("Third", "Second"), table.allTasksNotDownloaded.map { it.name }.toSet())
    }
}
