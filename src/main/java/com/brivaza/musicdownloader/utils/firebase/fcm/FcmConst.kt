package com.brivaza.musicdownloader.utils.firebase.fcm

class FcmConst {

    /**
     * Values paired with the SCREEN_NAME key in a notification payload.
     */
    object Params {
        /**
         * value : ScreenValue.SETTING_SCREEN - SETTING_SCREEN
         */
        const val SCREEN_NAME = "screen_name"
    }

    object ScreenValue {
        /**
         * if user push FCM notification to SETTING_SCREEN
         */
        const val SETTING_SCREEN = "setting"

        /**
         *  if user push FCM notification to NEWS_SCREEN
         */
        const val NEWS_SCREEN = "news"
    }

}
