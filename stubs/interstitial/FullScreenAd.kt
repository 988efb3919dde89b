// Stand-in for the ad SDK's full-screen ad: loads succeed with a plain ad that can be shown once.
package interstitial

import ads.AdLoadRequest
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.FullScreenContentCallback
import internal.ClientUtils

open class FullScreenAd(@JvmField val request: AdLoadRequest) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    var isShown = false
        private set

    /** Reports shown, then dismissed through the main looper; a second show fails. */
    fun show(activity: Activity) {
        val callback = fullScreenContentCallback
        if (isShown) {
            callback?.onAdFailedToShowFullScreenContent(AdError(1, "The ad has already been shown."))
            return
        }
        isShown = true
        callback?.onAdShowedFullScreenContent()
        // Dismissal is posted at once here, while a real full-screen ad reports it only when the
        // user closes the ad.
        ClientUtils.mainHandler.post { callback?.onAdDismissedFullScreenContent() }
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdLoadRequest, callback: AdLoadCallback<FullScreenAd>) =
            deliver(FullScreenAd(request), callback)

        internal fun <T> deliver(ad: T, callback: AdLoadCallback<T>) {
            ClientUtils.mainHandler.post { callback.onAdLoaded(ad) }
        }
    }
}
