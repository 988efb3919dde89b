// Stand-in for the old consent SDK (no consent service here): the stored status, default UNKNOWN.
package com.google.ads.consent

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper

enum class ConsentStatus { UNKNOWN, NON_PERSONALIZED, PERSONALIZED }

interface ConsentInfoUpdateListener {
    fun onConsentInfoUpdated(consentStatus: ConsentStatus)

    fun onFailedToUpdateConsentInfo(reason: String)
}

class ConsentForm

class ConsentInformation private constructor(private val prefs: SharedPreferences) {
    var consentStatus: ConsentStatus
        get() = ConsentStatus.valueOf(prefs.getString(STATUS, null) ?: ConsentStatus.UNKNOWN.name)
        set(status) = prefs.edit().putString(STATUS, status.name).apply()

    /** Answers through the main looper with the stored status. */
    fun requestConsentInfoUpdate(publisherIds: Array<String>, listener: ConsentInfoUpdateListener) {
        // publisherIds goes unused here, while the real consent SDK asks its server for the status
        // of those publisher IDs.
        val status = consentStatus
        Handler(Looper.getMainLooper()).post { listener.onConsentInfoUpdated(status) }
    }

    companion object {
        private const val STATUS = "consent_status"

        @JvmStatic
        fun getInstance(context: Context) =
            ConsentInformation(context.getSharedPreferences("ads_consent", Context.MODE_PRIVATE))
    }
}
