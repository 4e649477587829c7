/*
 * Thin wrappers over Firebase Analytics: one logs a named event with optional parameters, the
 * other logs a screen_view event whose screen name and screen class both carry the given name.
 */
package com.brivaza.musicdownloader.utils

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

/**
 * JvmOverloads lets Java callers omit the params argument.
 */
@JvmOverloads
fun logFirebaseEvent(eventName: String, params: Bundle? = null) {
    Firebase.analytics.logEvent(eventName, params)
}

fun logFirebaseScreen(screenName: String) {
    Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
        param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        param(FirebaseAnalytics.Param.SCREEN_CLASS, screenName)
    }
}
