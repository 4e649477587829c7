/*
 * Pairs a status with optional data and a message. The private constructor means instances come
 * only from companion factories such as refreshListDownload.
 */
package com.brivaza.musicdownloader.ui.downloaded.event

class DownloadedEvent<T> private constructor(
    var status: DownloadedEventStatus,
    var data: T? = null,
    var message: String = ""
) {

    companion object {
        fun <T> refreshListDownload(): DownloadedEvent<T> {
            return DownloadedEvent(
                status = DownloadedEventStatus.REFRESH_LIST_DOWNLOAD
            )
        }
    }

}
