// Stand-in for the ProxGlobal ads SDK's native ad holder. T is the network's ad object, which the
// stand-in has none of; showing puts a plain "Ad" placeholder into the frame.
package com.google.ads.pro.base

import android.view.View
import android.view.ViewGroup
import com.proxglobal.ads.AdsUtils

class NativeAds<T>(idName: String) {
    private var view: View? = null

    fun showAds(frame: ViewGroup) {
        view = AdsUtils.showPlaceholder(frame)
    }

    /** Takes the shown placeholder out of its frame. */
    fun destroyAds() {
        view?.let { (it.parent as? ViewGroup)?.removeView(it) }
        view = null
    }
}
