/*
 * Only the headline is shown, as the nativeAdView text.
 */
package nativead

import android.view.View
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.elmevel.mirrorlinkc.R
import com.elmevel.mirrorlinkc.ui.home.HomeFragment
import com.google.android.gms.ads.nativead.NativeAd

/** Shows a loaded native ad on the home screen and releases it when the screen is gone. */
class HomeNativeAdListener(private val fragment: HomeFragment) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        // If no view is left when the load finishes, the ad is destroyed at once, since no
        // observer would release it.
        val root = fragment.view ?: return ad.destroy()
        root.findViewById<TextView>(R.id.nativeAdView)!!.apply {
            text = ad.headline
            visibility = View.VISIBLE
        }
        // Observes the view's lifecycle, not the fragment's, so each ad ends with the view that
        // shows it.
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = ad.destroy()
        })
    }
}
