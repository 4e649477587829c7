/*
 * Carries force-update settings: an optional version string plus dialog title and message.
 */
package com.brivaza.musicdownloader.utils.firebase.remote_config

data class ForceUpdateModel(
    val versionForceUpdate: String?,
    val title: String,
    val message: String
)
