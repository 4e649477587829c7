package com.brivaza.musicdownloader.datasource.model.response.music

/**
 * One entry of the trending catalogue (a JSON array of these). Only entries with isStatus true are
 * shown; key holds the words a search query is matched against.
 */
data class SearchMusicResponse(
    val id: Int = 0,
    val name: String? = null,
    val artist: String? = null,
    val urlMp3: String? = null,
    val urlThumb: String? = null,
    val key: String = "",
    val isStatus: Boolean = false
)
