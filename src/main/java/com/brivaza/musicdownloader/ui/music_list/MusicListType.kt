/*
 * Five lowercase constants naming the kinds of music list.
 */
package com.brivaza.musicdownloader.ui.music_list

enum class MusicListType {
    search, ranking, trending, download, listen
}
