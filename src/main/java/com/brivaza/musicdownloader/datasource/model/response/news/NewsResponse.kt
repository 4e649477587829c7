package com.brivaza.musicdownloader.datasource.model.response.news

/**
 * One page of news; data is null or empty past the last page.
 */
data class NewsResponse(
    val data: ArrayList<NewsModel>? = null
)
