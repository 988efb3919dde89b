// Stand-in for the ad SDK's interstitial: a FullScreenAd under this family's names.
package com.google.android.gms.ads.interstitial

import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import interstitial.FullScreenAd

class InterstitialAd(request: AdRequest) : FullScreenAd(request) {
    companion object {
        /**
         * Context and adUnitId go unused here, while the real load requests an ad for that unit
         * and can fail.
         */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            FullScreenAd.deliver(InterstitialAd(request), callback)
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
