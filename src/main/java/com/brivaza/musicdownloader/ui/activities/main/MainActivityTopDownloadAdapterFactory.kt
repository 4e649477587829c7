/*
 * Zero-argument factory that builds a new HomeTopDownloadAdapter on every call.
 */
package com.brivaza.musicdownloader.ui.activities.main

import com.brivaza.musicdownloader.ui.home.HomeTopDownloadAdapter

internal object MainActivityTopDownloadAdapterFactory : () -> HomeTopDownloadAdapter {
    override fun invoke(): HomeTopDownloadAdapter {
        return HomeTopDownloadAdapter()
    }
}
