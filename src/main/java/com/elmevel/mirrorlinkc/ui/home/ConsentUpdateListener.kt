/*
 * Turns the consent SDK's answer into one HomeFragment.loadAds call, on success and on failure
 * alike.
 */
package com.elmevel.mirrorlinkc.ui.home

import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentStatus

/** Stores whether personalised ads are allowed ("isyes") and loads the home screen's ads with it. */
class ConsentUpdateListener(private val fragment: HomeFragment) : ConsentInfoUpdateListener {
    override fun onConsentInfoUpdated(consentStatus: ConsentStatus) {
        // Only NON_PERSONALIZED gives false; PERSONALIZED and UNKNOWN both count as yes.
        val isYes = consentStatus != ConsentStatus.NON_PERSONALIZED
        fragment.prefsEditor.putBoolean("isyes", isYes).apply()
        HomeFragment.loadAds(fragment, isYes)
    }

    override fun onFailedToUpdateConsentInfo(reason: String) {
        // On failure the last stored answer is reused, or true if none was ever stored.
        HomeFragment.loadAds(fragment, fragment.prefs.getBoolean("isyes", true))
    }
}
