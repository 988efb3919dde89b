// Stand-in for the ad SDK (second naming family): requests, errors and callbacks.
package com.google.android.gms.ads

import ads.AdLoadRequest

/**
 * Unlike the SDK's AdError, this stub carries no error domain.
 */
open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

class AdRequest(builder: Builder) : AdLoadRequest(builder) {
    class Builder : AdLoadRequest.Builder() {
        fun build() = AdRequest(this)
    }
}

abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    open fun onAdShowedFullScreenContent() {}
}
