/*
 * Base fragment for view-binding screens. It applies the saved language and country to resources,
 * then creates the binding and runs setup hooks in a fixed order once the view exists. It can also
 * load banner and native ads into containers the caller passes in, keeping both the ad objects and
 * the containers in fields. On each resume it registers a purchase action that empties those
 * containers and destroys the ads once the user has paid.
 */
package com.brivaza.musicdownloader.ui.survey

import android.content.BroadcastReceiver
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.google.ads.pro.base.BannerAds
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.callback.LoadAdsCallback
import com.orhanobut.hawk.Hawk
import com.proxglobal.ads.AdsUtils
import com.proxglobal.purchase.PurchaseUtils

import java.util.Locale

abstract class BaseFragment<T : ViewBinding> : Fragment() {

    private var _binding: T? = null
    /**
     * Throws if called before onCreateView sets _binding; nothing in this class clears it again.
     */
    protected fun getBinding(): T = _binding!!
    open fun initViewModel() {}
    open fun initView() {}
    open fun addEvent() {}
    open fun addObservers() {}
    private var receiverNetwork: BroadcastReceiver? = null
    open fun initData() {}
    /**
     * Called from onCreateView after updateLanguage, so the binding a subclass inflates here
     * resolves strings in the updated locale.
     */
    abstract fun getDataBinding(): T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before getDataBinding, otherwise the layout would be inflated with the previous
        // locale.
        updateLanguage()
        _binding = getDataBinding()
        return getBinding().root
    }

    private fun updateLanguage() {
        // Missing keys fall back to an empty country and the language "en"; a saved language "fr"
        // with country "CA" gives the locale fr_CA.
        val countryCode = Hawk.get("country", "")
        val locale = Locale(Hawk.get("language_code", "en"), countryCode)
        // Works on a copy so the current configuration is not edited directly before being
        // applied.
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hooks run in this order after the view exists; each default does nothing, so subclasses
        // override only the ones they need.
        initViewModel()
        initView()
        addEvent()
        addObservers()
        initData()

    }

    override fun onResume() {
        super.onResume()
        // Once the user has purchased, clear and destroy any shown ads
        PurchaseUtils.setActionPurchase(
            onPaid = {
                try {
                    // The containers and ads stay null if loadBanner or loadNative never ran, and
                    // the null checks skip them; any exception is printed and ignored.
                    frBanner?.removeAllViews()
                    frNative?.removeAllViews()
                    banner?.destroyAds()
                    native?.destroyAds()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            },
            onReject = {}
        )
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        super.onDestroyView()
        try {
            // Any exception from unregistering is swallowed, so view teardown carries on.
            context?.unregisterReceiver(receiverNetwork)
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Holds the most recent banner; each loadBanner call replaces it, and a failed load sets it
     * back to null.
     */
    var banner: BannerAds<*>? = null
    private var frBanner: FrameLayout? = null
    private var frNative: FrameLayout? = null
    /**
     * Stores the container for purchase cleanup, empties it, then requests the banner with a
     * shimmer placeholder; any exception while starting the load is ignored.
     */
    fun loadBanner(idName: String, frAd: FrameLayout) {
        try {
            frBanner = frAd
            frAd.removeAllViews()
            banner = AdsUtils.loadBannerAds(
                requireActivity(), frAd,
                idName,
                callback = object : LoadAdsCallback() {
                    override fun onLoadSuccess() {
                        super.onLoadSuccess()
                        Log.d("dev_debug", "$idName onLoadSuccess: ")
                        try {
                            // Removes the placeholder before showing the loaded banner; errors
                            // while showing are ignored.
                            frAd.removeAllViews()
                            banner?.showAds(frAd)
                        } catch (e: java.lang.Exception) {
                        }
                    }

                    override fun onLoadFailed(message: String?) {
                        super.onLoadFailed(message)
                        // Releases the failed ad and nulls the field so the purchase cleanup skips
                        // it, then empties the container.
                        banner?.destroyAds()
                        banner = null
                        frAd.removeAllViews()
                        Log.d("dev_debug", "$idName onLoadFailed: $message")
                    }
                },
                shimmerLayout = AdsUtils.shimmerBanner,
                shimmerBaseColor = AdsUtils.shimmerBaseColor,
                shimmerHighlightColor = AdsUtils.shimmerHighlightColor
            )
        } catch (e: Exception) {
        }
    }

    var native: NativeAds<*>? = null
    /**
     * When the fragment has no activity, native becomes null and nothing loads; unlike loadBanner,
     * the container is not emptied before the request.
     */
    fun loadNative(idName: String, frAd: FrameLayout) {
        try {
            frNative = frAd
            native = activity?.let {
                AdsUtils.loadNativeAds(
                    it, frAd, idName,
                    callback = object : LoadAdsCallback() {
                        override fun onLoadSuccess() {
                            super.onLoadSuccess()
                            Log.d("dev_debug", "$idName onLoadSuccess: ")
                            frAd.removeAllViews()
                            native?.showAds(frAd)
                        }

                        override fun onLoadFailed(message: String?) {
                            super.onLoadFailed(message)
                            // On failure the native field and the container are left as they are.
                            Log.d("dev_debug", "$idName onLoadFailed: + $message")
                        }
                    }
                )
            }
        } catch (e: Exception) {
        }
    }


}
