package com.brivaza.musicdownloader.utils.iap

import android.content.Context

object IAPRemoveAdsUtils {

    // Product id in Google Play store
    const val REMOVE_ADS_PRODUCT_ID = "remove_all_ads"

    /**
     * This lives in a process-wide object, so the value returns to 0 on each app start.
     */
    var TIME_PRESS_PLAYER_SHOW_IAP = 0

    fun isRemoveAdsPurchased(context: Context): Boolean {
        return false
    }

}
