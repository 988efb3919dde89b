/*
 * Reads booleans from the private "shared" preferences file, returning the caller's default when
 * the key is absent.
 */
package com.elmevel.mirrorlinkc.util

import android.content.Context

/** App-wide settings such as "can_show_ads". */
object Shared {
    const val PREFS = "shared"

    fun getBoolean(context: Context, key: String, defaultValue: Boolean) =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, defaultValue)
}
