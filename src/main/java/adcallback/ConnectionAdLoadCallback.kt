/*
 * Stores a loaded full-screen ad in the fragment's interstitialAd, or clears it when loading
 * fails, so a click either shows the ad or acts at once. Whether the shown ad is dismissed or
 * fails to show, proceed runs the same way.
 */
package adcallback

import com.elmevel.mirrorlinkc.ui.connection.ConnectionFragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import interstitial.FullScreenAd

/** Hands the loaded ad to the cast screen; once it closes, the clicked button's action runs. */
class ConnectionAdLoadCallback(private val fragment: ConnectionFragment) : AdLoadCallback<FullScreenAd>() {
    override fun onAdLoaded(ad: FullScreenAd) {
        fragment.interstitialAd = ad
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = proceed()

            override fun onAdFailedToShowFullScreenContent(adError: AdError) = proceed()
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        fragment.interstitialAd = null
    }

    private fun proceed() {
        // Cleared before handleClick runs, so the ad just shown is not kept for another click.
        fragment.interstitialAd = null
        fragment.handleClick(fragment.selectedId)
    }
}
