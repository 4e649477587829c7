// Stand-in for the ProxGlobal ads SDK's entry point (com.proxglobal.ads.AdsUtils). No ad network:
// every placement counts as enabled, loads succeed at once, native / banner ads show a plain "Ad"
// placeholder, and interstitial / splash / reward shows report shown then closed.
package com.proxglobal.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.google.ads.pro.base.BannerAds
import com.google.ads.pro.base.InterstitialAds
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback
import com.google.android.gms.ads.nativead.NativeAdOptions

object AdsUtils {
    /** No shimmer while loading: loads finish at once. */
    val shimmerBanner = 0
    val shimmerBaseColor = 0
    val shimmerHighlightColor = 0

    private val main = Handler(Looper.getMainLooper())

    /** The stand-in reads no ad settings from remote config. */
    fun setKeyRemoteConfig(key: String) {}

    /** The stand-in shows no open-app ads, so there is nothing to turn off. */
    fun registerDisableOpenAdsAt(activityClass: Class<out Activity>) {}

    /** The placeholder has one look, so native layout styles are not used. */
    fun addStyleNative(key: Int, layoutRes: Int) {}

    fun checkNativeAdEnable(idName: String): Boolean = true

    /** The ad settings are ready at once. */
    fun observeLoadAds(activity: Activity, block: () -> Unit) = block()

    // Load results are posted to the main thread, so the caller has stored the returned ad
    // before its onLoadSuccess runs (callers show that stored ad from the callback).
    private fun loaded(callback: LoadAdsCallback?) {
        main.post { callback?.onLoadSuccess() }
    }

    fun loadNativeAds(
        activity: Activity, frame: ViewGroup?, idName: String, callback: LoadAdsCallback?
    ): NativeAds<*>? = loadNativeAds(activity, frame, idName, null, callback)

    fun loadNativeAds(
        activity: Activity, frame: ViewGroup?, idName: String, options: NativeAdOptions?,
        callback: LoadAdsCallback?
    ): NativeAds<*>? {
        loaded(callback)
        return NativeAds<Unit>(idName)
    }

    fun loadBannerAds(
        activity: Activity, frame: ViewGroup?, idName: String, callback: LoadAdsCallback?,
        shimmerLayout: Int = shimmerBanner, shimmerBaseColor: Int = this.shimmerBaseColor,
        shimmerHighlightColor: Int = this.shimmerHighlightColor
    ): BannerAds<*>? {
        loaded(callback)
        return BannerAds<Unit>(idName)
    }

    fun loadInterstitialAds(activity: Activity, idName: String, callback: LoadAdsCallback?) =
        loaded(callback)

    fun loadRewardAds(activity: Activity, idName: String) {}

    /** Reports [InterstitialAds.Status.LOADED] to [listener] once the caller holds the result. */
    fun loadSplashAds(
        activity: Activity, owner: LifecycleOwner, listener: (InterstitialAds.Status) -> Unit
    ): InterstitialAds<*>? {
        main.post { listener(InterstitialAds.Status.LOADED) }
        return InterstitialAds<Unit>("splash")
    }

    private fun shown(callback: ShowAdsCallback?) {
        callback?.onShowSuccess()
        callback?.onAdClosed()
    }

    fun showInterstitialAds(activity: Activity, idName: String, callback: ShowAdsCallback?) =
        shown(callback)

    fun showRewardAds(activity: Activity, idName: String, callback: ShowAdsCallback?) =
        shown(callback)

    fun showSplashAds(activity: Activity, callback: ShowAdsCallback?) = shown(callback)

    /** Replaces what [frame] holds with one plain view reading "Ad"; returns that view. */
    internal fun showPlaceholder(frame: ViewGroup): View {
        frame.removeAllViews()
        val ad = TextView(frame.context).apply {
            text = "Ad"
            gravity = Gravity.CENTER
        }
        frame.addView(ad, FrameLayout.LayoutParams(-1, -2))
        return ad
    }
}
