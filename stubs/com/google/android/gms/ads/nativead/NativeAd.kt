// Stand-in for the ad SDK's native ad: a plain ad with a headline.
package com.google.android.gms.ads.nativead

class NativeAd {
    /**
     * Fixed here, while a real native ad carries the headline it was served with.
     */
    val headline = "Ad"

    /** The stand-in holds nothing to release. */
    fun destroy() {}

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}
