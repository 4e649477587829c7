package com.brivaza.musicdownloader.datasource.model.response.music

import android.content.ContentValues
import android.os.Parcelable
import com.brivaza.musicdownloader.datasource.dbhelper.TasksManagerTable
import kotlinx.parcelize.Parcelize

/**
 * One song, as the music API sends it (Gson reads the fields by these names) and as a download task
 * row stores it. taskId, path, createdAt and isDownloaded belong to the task row; source is
 * "jamendo" (audio is the stream URL) or "SC" (the stream URL is fetched by id); isAI is "ai" for
 * entries from the trending catalogue; hasAd is set on search results only.
 */
@Parcelize
class MusicModel(
    var id: String = "",
    var name: String? = null,
    var duration: Int = 0,
    var artistName: String? = null,
    var albumName: String? = null,
    var albumId: String? = null,
    var releaseDate: String? = null,
    var albumImage: String? = null,
    var image: String? = null,
    var audio: String? = null,
    var audioDownload: String? = null,
    var prourl: String? = null,
    var shorturl: String? = null,
    var shareurl: String? = null,
    var source: String? = null,
    @get:JvmName("getIsAI") @set:JvmName("setIsAI")
    var isAI: String = "",
    var hasAd: Boolean = false,
    var taskId: Int = 0,
    var path: String? = null,
    var createdAt: Long = 0,
    @get:JvmName("getIsDownloaded") @set:JvmName("setIsDownloaded")
    var isDownloaded: Int = 0
) : Parcelable {

    fun toContentValues(): ContentValues = ContentValues().apply {
        put(TasksManagerTable.TASK_ID, taskId)
        put(TasksManagerTable.PATH, path)
        put(TasksManagerTable.CREATED_AT, createdAt)
        put(TasksManagerTable.IS_DOWNLOADED, isDownloaded)
        put(TasksManagerTable.ID, id)
        put(TasksManagerTable.NAME, name)
        put(TasksManagerTable.DURATION, duration)
        put(TasksManagerTable.ARTIST_NAME, artistName)
        put(TasksManagerTable.ALBUM_NAME, albumName)
        put(TasksManagerTable.ALBUM_ID, albumId)
        put(TasksManagerTable.RELEASED_DATE, releaseDate)
        put(TasksManagerTable.ALBUM_IMAGE, albumImage)
        put(TasksManagerTable.AUDIO, audio)
        put(TasksManagerTable.AUDIO_DOWNLOAD, audioDownload)
        put(TasksManagerTable.PRO_URL, prourl)
        put(TasksManagerTable.SHORT_URL, shorturl)
        put(TasksManagerTable.SHARE_URL, shareurl)
        put(TasksManagerTable.IMAGE, image)
        put(TasksManagerTable.ISAI, isAI)
    }
}
