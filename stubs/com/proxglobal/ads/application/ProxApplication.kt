// Stand-in for the ProxGlobal ads SDK's Application base: fetches Firebase remote config at start
// and reports the fetch to the app, whether it succeeds or fails (there is no network here).
package com.proxglobal.ads.application

import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

abstract class ProxApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        val config = FirebaseRemoteConfig.getInstance()
        config.fetchAndActivate().addOnCompleteListener { onFetchRemoteConfigComplete(config) }
    }

    open fun onFetchRemoteConfigComplete(config: FirebaseRemoteConfig) {}

    abstract fun isShowAdsTest(): Boolean

    abstract fun getAppsFlyerKey(): String
}
