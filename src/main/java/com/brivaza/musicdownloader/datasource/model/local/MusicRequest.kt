package com.brivaza.musicdownloader.datasource.model.local

/**
 * Body of the search tracking POST: the typed search text.
 */
data class MusicRequest(
    val key: String
)
