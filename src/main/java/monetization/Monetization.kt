package monetization

import ads.AdLoader
import android.content.Context
import com.google.android.gms.internal.consent_sdk.x_2
import prefs.AppPreferences

class BillingManager(val context: Context, val preferences: AppPreferences)

class AdsManager(
    val context: Context,
    val consent: x_2,
    val adLoader: AdLoader,
    val billingManager: BillingManager,
    val preferences: AppPreferences
)
