// Stand-in for the Cast SDK (no Cast device here): the route category of a receiver application.
package com.google.android.gms.cast

object CastMediaControlIntent {
    @JvmStatic fun categoryForCast(applicationId: String) = "com.google.android.gms.cast.CATEGORY_CAST/$applicationId"
}
