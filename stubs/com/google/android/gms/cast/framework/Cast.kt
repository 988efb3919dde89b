// Stand-in for the Cast framework (no Cast device here): options from the manifest's provider, and
// sessions that a test or a try starts and ends with a device name.
package com.google.android.gms.cast.framework

import android.content.Context
import android.content.pm.PackageManager

interface SessionProvider

interface OptionsProvider {
    fun getCastOptions(context: Context): CastOptions

    fun getAdditionalSessionProviders(context: Context): List<SessionProvider>?
}

class CastOptions private constructor(val receiverApplicationId: String?) {
    class Builder {
        private var receiverApplicationId: String? = null

        fun setReceiverApplicationId(id: String) = apply { receiverApplicationId = id }

        fun build() = CastOptions(receiverApplicationId)
    }
}

class CastSession(val deviceName: String)

/**
 * This stub has only two callbacks, while the real listener also has starting, start-failed,
 * ending, resuming, resumed, resume-failed and suspended callbacks.
 */
interface SessionManagerListener<T> {
    fun onSessionStarted(session: T)

    fun onSessionEnded(session: T)
}

class SessionManager {
    private val listeners = mutableListOf<SessionManagerListener<CastSession>>()
    var currentCastSession: CastSession? = null
        private set

    @Suppress("UNCHECKED_CAST")
    fun <T> addSessionManagerListener(listener: SessionManagerListener<T>, sessionType: Class<T>) {
        if (sessionType == CastSession::class.java) listeners += listener as SessionManagerListener<CastSession>
    }

    /** Starts a session with the named device, ending the current one first. */
    fun startSession(deviceName: String) {
        endCurrentSession()
        val session = CastSession(deviceName)
        currentCastSession = session
        listeners.forEach { it.onSessionStarted(session) }
    }

    /**
     * Takes no argument here, unlike the real endCurrentSession, which takes a stopCasting flag.
     */
    fun endCurrentSession() {
        val session = currentCastSession ?: return
        currentCastSession = null
        listeners.forEach { it.onSessionEnded(session) }
    }
}

class CastContext private constructor(private val context: Context, val castOptions: CastOptions) {
    val sessionManager = SessionManager()

    companion object {
        const val OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME"
        private var instance: CastContext? = null

        /** One per application: built from the OptionsProvider that the manifest names, else fails. */
        @JvmStatic
        fun getSharedInstance(context: Context): CastContext {
            val app = context.applicationContext
            instance?.let { if (it.context === app) return it }
            val metaData = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
            val providerName = metaData?.getString(OPTIONS_PROVIDER_KEY)
                ?: throw IllegalStateException("The manifest names no $OPTIONS_PROVIDER_KEY")
            val provider = Class.forName(providerName).getDeclaredConstructor().newInstance() as OptionsProvider
            return CastContext(app, provider.getCastOptions(app)).also { instance = it }
        }
    }
}
