// Stand-in for the ProxGlobal ads SDK's interstitial ad holder (used for the splash ad). T is the
// network's ad object, which the stand-in has none of.
package com.google.ads.pro.base

class InterstitialAds<T>(idName: String) {
    enum class Status { LOADED }
}
