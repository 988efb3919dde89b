/*
 * Builds the app-wide dependency container when the process starts, wiring preferences, billing,
 * consent, ads and cast objects by hand and keeping it in `container` for later lookup. Consent
 * state lives in a MutableStateFlow that is exposed read-only, and consent loading is launched on
 * a background scope. Cast setup then runs inside a try/catch, so castAvailable ends true only if
 * every cast step succeeds; otherwise it is set false and a warning is logged.
 */
package com.norralix.mirrorlink

import ads.AdLoader
import android.app.Application
import android.util.Log
import androidx.mediarouter.media.MediaRouteSelector
import cast.CastController
import cast.CastManager
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.ump.UserMessagingPlatform
import consent.ConsentManager
import consent.ConsentState
import consent.loadConsent
import di.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import monetization.AdsManager
import monetization.BillingManager
import platform.PlatformServices
import prefs.AppPreferences
import resume.ResumeAction

class MirrorLinkApplication : Application() {
    /**
     * Assigned once in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var container: AppContainer

    override fun onCreate() {
        super.onCreate()
        val appContainer = AppContainer(0)
        // SupervisorJob keeps one failed child coroutine from cancelling the others in this scope,
        // and Dispatchers.Default keeps that work off the main thread.
        val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val preferences = AppPreferences(this)
        appContainer.preferences = preferences
        val adLoader = AdLoader(this)
        val billingManager = BillingManager(this, preferences)
        appContainer.billingManager = billingManager
        val consent = ConsentManager()
        consent.context = this
        consent.scope = appScope
        consent.preferences = preferences
        val consentState = MutableStateFlow(ConsentState())
        consent.mutableState = consentState
        consent.state = consentState.asStateFlow()
        // Created on first use, and it reads context, so context must be set first.
        consent.consentInformation = lazy { UserMessagingPlatform.getConsentInformation(consent.context) }
        appContainer.consent = consent
        appContainer.platformServices = PlatformServices(2, this)
        // Receives the same consent, billing and preferences instances as the container, so they
        // share state.
        appContainer.adsManager = AdsManager(this, consent, adLoader, billingManager, preferences)
        appContainer.castManager = CastManager(this)
        appContainer.castController = CastController()
        appContainer.resumeAction = ResumeAction()
        container = appContainer

        val consentManager = container.consent
        // Runs asynchronously, so onCreate goes on to cast setup without waiting for consent to
        // load.
        consentManager.scope.launch { loadConsent(consentManager) }

        val castManager = container.castManager
        val castAvailable = castManager.castAvailable
        try {
            val castContext = CastContext.getSharedInstance(castManager.context)
            castManager.castContext = castContext
            castContext?.sessionManager?.addSessionManagerListener(
                castManager.sessionManagerListener,
                CastSession::class.java
            )
            // Routes that the default media receiver can play
            castManager.routeSelector = MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast("CC1AD845"))
                .build()
            castAvailable.value = true
            // Picks up a session already active at this point, if there is one; with none, nothing
            // is attached.
            castManager.castContext?.sessionManager?.currentCastSession?.let {
                castManager.attachSession(it)
            }
        } catch (e: Exception) {
            // Any exception from the cast steps above ends here, so the app keeps running without
            // cast.
            Log.w("MirrorLinkCast", "Cast SDK init failed: ${e.message}")
            castAvailable.value = false
        }
    }
}
