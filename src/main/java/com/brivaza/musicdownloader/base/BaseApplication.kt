/*
 * Application class that sets up Firebase, the ads and purchase libraries, Hawk storage, toast
 * style and the file downloader at startup. When remote config arrives, it stores a yearly-package
 * flag in Hawk.
 */
package com.brivaza.musicdownloader.base

import android.view.Gravity
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.liulishuo.filedownloader.FileDownloader
import com.orhanobut.hawk.Hawk
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.ui.activities.splash.SplashActivity
import com.proxglobal.ads.AdsUtils
import com.proxglobal.ads.application.ProxApplication
import com.proxglobal.purchase.PurchaseUtils

class BaseApplication : ProxApplication() {

    override fun onCreate() {
        // Firebase and the remote-config key are set before super.onCreate, so they are already in
        // place when the parent's onCreate runs.
        FirebaseApp.initializeApp(this)
        AdsUtils.setKeyRemoteConfig("config_ads_v161")
        super.onCreate()
        // Hawk must be initialized before onFetchRemoteConfigComplete writes to it.
        Hawk.init(this).build()
        AdsUtils.registerDisableOpenAdsAt(SplashActivity::class.java)

        ToastUtils.make().setGravity(Gravity.TOP, -1, -1)

        FileDownloader.setup(this.applicationContext)
        AdsUtils.apply {
            // Each native-ad style number is mapped to its layout resource.
            addStyleNative(100, R.layout.ad_native_small)
            addStyleNative(200, R.layout.ad_native_big_2)
            addStyleNative(300, R.layout.ad_native_medium)
            addStyleNative(106, R.layout.custom_native_106)
        }

        // The same product id is registered both as the ad-removal product and as a subscription.
        PurchaseUtils.setListRemoveAdsId(listOf("ms2_premium"))

        PurchaseUtils.addSubscriptionId(listOf("ms2_premium"))
    }

    override fun onFetchRemoteConfigComplete(config: FirebaseRemoteConfig) {
        super.onFetchRemoteConfigComplete(config)
        // If reading or storing the flag throws, the error is printed and any previously stored
        // value stays.
        try {
            Hawk.put(KEY_CONFIG_IAP, config.getBoolean("has_yearly_package"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Purchase product ids; MONTHLY_TRIAL is the one used by hasTrial in the base activity and
         * fragment.
         */
        const val YEARLY = "ms2-yearly"
        const val MONTHLY = "ms2-monthly"
        const val MONTHLY_TRIAL = "ms2-monthly-freetrial"
        const val ONE_DAY = "ms2-daily"

        const val KEY_CONFIG_IAP = "key_has_yearly"
    }

    override fun isShowAdsTest(): Boolean {
        return false
    }

    override fun getAppsFlyerKey(): String {
        return "YOUR_APPSFLYER_DEV_KEY"
    }
}
