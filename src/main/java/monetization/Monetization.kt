/*
 * BillingManager and AdsManager only keep their constructor arguments, the same kinds of objects
 * AppContainer holds.
 */
package monetization

import ads.AdLoader
import android.content.Context
import consent.ConsentManager
import prefs.AppPreferences

class BillingManager(val context: Context, val preferences: AppPreferences)

class AdsManager(
    val context: Context,
    val consent: ConsentManager,
    val adLoader: AdLoader,
    val billingManager: BillingManager,
    val preferences: AppPreferences
)
