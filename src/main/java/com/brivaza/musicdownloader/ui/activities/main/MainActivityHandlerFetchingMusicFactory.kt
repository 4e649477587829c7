/*
 * Builds a fresh main-Looper Handler on each call and serves as a zero-argument Handler factory.
 */
package com.brivaza.musicdownloader.ui.activities.main

import android.os.Handler
import android.os.Looper

internal object MainActivityHandlerFetchingMusicFactory : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
