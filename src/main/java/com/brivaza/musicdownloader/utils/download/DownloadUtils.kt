package com.brivaza.musicdownloader.utils.download

import android.os.Environment
import java.io.File

object DownloadUtils {

    /**
     * Downloads go to Music/MusicDownloader on shared storage, one "<song name>.mp3" per song. The
     * folder is made here so the downloader can write into it.
     */
    fun getDownloadFullPathWithName(name: String?): String {
        val folder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
            "MusicDownloader"
        )
        folder.mkdirs()
        return File(folder, "$name.mp3").absolutePath
    }
}
