/*
 * Keeps its flags and context and does nothing with them.
 */
package platform

import android.content.Context

class PlatformServices(val flags: Int, val context: Context)
