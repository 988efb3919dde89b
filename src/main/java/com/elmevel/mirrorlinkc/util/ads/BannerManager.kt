/*
 * Creates a fixed 320 by 50 dp banner for the container and starts its load; slot only labels the
 * log line.
 */
package com.elmevel.mirrorlinkc.util.ads

import ads.AdLoadRequest
import ads.BannerSize
import ads.BannerView
import android.app.Activity
import android.widget.FrameLayout
import com.elmevel.mirrorlinkc.util.Shared
import timber.log.Timber

/** Puts one banner in a container, unless ads are turned off or the container already holds one. */
object BannerManager {
    fun loadBanner(slot: Int, activity: Activity, container: FrameLayout) {
        // can_show_ads defaults to true, and any child in the container, banner or not, stops a
        // second banner.
        if (!Shared.getBoolean(activity, "can_show_ads", true) || container.childCount > 0) return
        Timber.tag("ads_admob").d("loadBanner %d", slot)
        val banner = BannerView(activity)
        banner.adUnitId = "YOUR_ADMOB_BANNER_UNIT_ID"
        banner.adSize = BannerSize(320, 50)
        // Added before load so the banner is already in the layout when its load completes and it
        // remeasures to its size.
        container.addView(banner)
        banner.load(AdLoadRequest(AdLoadRequest.Builder()))
    }
}
