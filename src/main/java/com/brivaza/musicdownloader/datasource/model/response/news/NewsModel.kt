package com.brivaza.musicdownloader.datasource.model.response.news

/**
 * content is the article's web address, opened in the web page screen.
 */
data class NewsModel(
    val title: String? = null,
    val time: String? = null,
    val titleImage: String? = null,
    val content: String? = null
)
