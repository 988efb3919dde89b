/*
 * Keeps only its context; it reads and writes no preference.
 */
package prefs

import android.content.Context

class AppPreferences(val context: Context)
