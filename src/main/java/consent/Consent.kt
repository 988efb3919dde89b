package consent

import com.google.android.gms.internal.consent_sdk.x_2

data class ConsentState(val canRequestAds: Boolean = false, val loaded: Boolean = false)

/** Reads the UMP consent information and publishes what it says. */
suspend fun loadConsent(manager: x_2) {
    manager.v.value = ConsentState(canRequestAds = manager.x.value.canRequestAds(), loaded = true)
}
