/*
 * Opens the store page of the running app's own package, first through a market: URI handled by a
 * store app and, when no activity accepts that, through an http store web link.
 */
package com.brivaza.musicdownloader.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import com.blankj.utilcode.util.ActivityUtils

object PlayStoreUtils {

    fun redirectToAppInPlayStore() {

        // Change URI to redirect in Google Play
        val uri = Uri.parse("market://details?id=" + com.blankj.utilcode.util.AppUtils.getAppPackageName())
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store screen off the back stack once left, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in its own new task each time.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            ActivityUtils.startActivity(
                intent
            )
        } catch (exception: ActivityNotFoundException) {
            // The fallback is a plain VIEW intent on the web address with none of the flags above.
            ActivityUtils.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + com.blankj.utilcode.util.AppUtils.getAppPackageName())
                )
            )
        }

    }

}
