/*
 * Lists the kinds of downloaded-list event; refresh is the only one.
 */
package com.brivaza.musicdownloader.ui.downloaded.event

enum class DownloadedEventStatus {
    REFRESH_LIST_DOWNLOAD,
}
