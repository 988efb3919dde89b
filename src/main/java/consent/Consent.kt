/*
 * The defaults mean not yet loaded and no ads; loadConsent publishes loaded true with UMP's
 * canRequestAds answer.
 */
package consent

data class ConsentState(val canRequestAds: Boolean = false, val loaded: Boolean = false)

/** Reads the UMP consent information and publishes what it says. */
suspend fun loadConsent(manager: ConsentManager) {
    manager.mutableState.value = ConsentState(canRequestAds = manager.consentInformation.value.canRequestAds(), loaded = true)
}
