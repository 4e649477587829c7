/*
 * Adds view-binding ownership and ad helpers on top of BaseFragment. onCreateView asks the
 * subclass for its binding through getDataBinding and uses the binding's root as the fragment
 * view, and onDestroyView drops it, so binding is usable only between those two calls. showInter,
 * loadNative and loadInter hand the hosting activity to AdsUtils. When the fragment has no
 * activity, the two load helpers do nothing, while showInter still calls onNext so the caller's
 * flow goes on.
 */
package com.brivaza.musicdownloader.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback
import com.proxglobal.ads.AdsUtils

abstract class BaseFragment2<VM : BaseViewModel, T : ViewBinding> : BaseFragment<VM>() {
    private var _binding: T? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding: T get() = _binding!!

    abstract fun getDataBinding(): T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = getDataBinding()
        // The root is also kept in mView, which BaseFragment holds.
        mView = binding.root
        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so the base teardown can still read the binding; afterwards the
        // fragment no longer holds the destroyed view hierarchy.
        _binding = null
    }

    fun showInter(idName: String, onNext: () -> Unit) {
        // With no activity, onNext runs at once and no ad is shown.
        activity ?: return onNext()
        AdsUtils.showInterstitialAds(requireActivity(), idName, object : ShowAdsCallback() {
            // Both a closed ad and a failed show lead on to onNext.
            override fun onAdClosed() {
                super.onAdClosed()
                onNext()
            }

            override fun onShowFailed(message: String?) {
                super.onShowFailed(message)
                onNext()
            }
        })
    }

    fun loadNative(idName: String, frameLayout: FrameLayout) {
        // Declared before the call so the load callback can reach the holder that loadNativeAds
        // returns.
        var nativeAds: NativeAds<*>? = null
        // The ad returned by loadNativeAds is shown by the callback once it has loaded
        nativeAds = activity?.let {
            AdsUtils.loadNativeAds(it, frameLayout, idName, object : LoadAdsCallback() {
                override fun onLoadSuccess() {
                    super.onLoadSuccess()
                    Log.d("deva_debug", "$idName onLoadSuccess: ")
                    nativeAds?.showAds(frameLayout)
                }

                override fun onLoadFailed(message: String?) {
                    super.onLoadFailed(message)
                    Log.d("deva_debug", "$idName onLoadFailed: $message")
                }
            })
        }

    }

    fun loadInter(idName: String) {
        // Only loads: success and failure are just logged, and nothing is shown here.
        activity?.let { act ->
            AdsUtils.loadInterstitialAds(act, idName, object : LoadAdsCallback() {
                override fun onLoadFailed(message: String?) {
                    super.onLoadFailed(message)
                    Log.d(TAG, "onLoadFailed: $idName $message")
                }

                override fun onLoadSuccess() {
                    super.onLoadSuccess()
                    Log.d(TAG, "onLoadSuccess: $idName")
                }
            })
        }
    }


    companion object {
        private const val TAG = "devb_BaseFragment2"
    }
}
