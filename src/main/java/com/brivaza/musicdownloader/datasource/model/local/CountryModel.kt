package com.brivaza.musicdownloader.datasource.model.local

/**
 * One entry of the remote config "music_of_country" list, e.g. {"countryCode": "us", "name": "US"}.
 */
data class CountryModel(
    var countryCode: String = "",
    var name: String = ""
)
