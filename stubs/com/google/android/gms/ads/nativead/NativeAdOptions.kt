// Stand-in for Google Mobile Ads' native ad options: built with the requested media aspect ratio.
package com.google.android.gms.ads.nativead

class NativeAdOptions private constructor(mediaAspectRatio: Int) {

    class Builder {
        private var mediaAspectRatio = 0

        fun setMediaAspectRatio(ratio: Int) = apply { mediaAspectRatio = ratio }

        fun build() = NativeAdOptions(mediaAspectRatio)
    }

    companion object {
        const val NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT = 3
    }
}
