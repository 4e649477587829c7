/*
 * Carries a revert-user flag with dialog title, message and target URL.
 */
package com.brivaza.musicdownloader.utils.firebase.remote_config

data class RevertUserModel(
    val isRevert: Boolean,
    val title: String,
    val message: String,
    val url: String
)
