package com.brivaza.musicdownloader.datasource.model.response.genres

/**
 * image is a file name that the adapters append to their image host; keySearch is the query sent
 * to the by-genre list.
 */
data class GenresModel(
    val name: String? = null,
    val keySearch: String = "",
    val image: String? = null
)
