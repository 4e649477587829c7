// Stand-in for Google Mobile Ads' old native ad type: the app only declares variables of it.
package com.google.android.gms.ads.formats

abstract class UnifiedNativeAd
