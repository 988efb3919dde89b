// Stand-in for the UMP consent SDK (no consent service here): whether ads may be requested, from the stored status.
package com.google.android.ump

import android.content.Context
import android.content.SharedPreferences

class ConsentInformation internal constructor(private val prefs: SharedPreferences) {
    fun canRequestAds() = prefs.getInt(STATUS, UNKNOWN).let { it == NOT_REQUIRED || it == OBTAINED }

    companion object {
        const val STATUS = "consent_status"
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val OBTAINED = 3
    }
}

object UserMessagingPlatform {
    @JvmStatic
    fun getConsentInformation(context: Context) =
        ConsentInformation(context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE))
}
