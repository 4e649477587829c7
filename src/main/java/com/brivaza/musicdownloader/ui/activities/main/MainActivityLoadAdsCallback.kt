/*
 * Ad-loading callback that keeps the base LoadAdsCallback behaviour and adds debug logs under the
 * app_debug tag, including the failure message.
 */
package com.brivaza.musicdownloader.ui.activities.main

import android.util.Log
import com.google.ads.pro.callback.LoadAdsCallback

class MainActivityLoadAdsCallback : LoadAdsCallback() {
    public override fun onLoadSuccess() {
        super.onLoadSuccess()
        Log.d("app_debug", "I_Download onLoadSuccess: ")
    }

    override fun onLoadFailed(message: String?) {
        super.onLoadFailed(message)
        Log.d("app_debug", "I_Download onLoadFailed: $message")
    }
}
