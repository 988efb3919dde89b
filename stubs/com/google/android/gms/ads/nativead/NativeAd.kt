// Stand-in for the ad SDK's native ad: a plain ad with a headline, released by destroy.
package com.google.android.gms.ads.nativead

import ads.AdLoadRequest

class NativeAd(@JvmField val request: AdLoadRequest) {
    val headline = "Ad"
    var isDestroyed = false
        private set

    fun destroy() {
        isDestroyed = true
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}
