/*
 * Starts MediaCastingService in the foreground when a Cast session starts and stops it when the
 * session ends. sessionManagerListener gets these calls once it is registered with a CastContext's
 * session manager. CastTest expects castAvailable, castContext and routeSelector to be set after
 * the app starts.
 */
package cast

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.mediarouter.media.MediaRouteSelector
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.norralix.mirrorlink.cast.MediaCastingService
import kotlinx.coroutines.flow.MutableStateFlow

/** Keeps MediaCastingService running while a Cast session is on. */
class CastManager(val context: Context) {
    val castAvailable = MutableStateFlow(false)
    var castContext: CastContext? = null
    var routeSelector: MediaRouteSelector? = null

    val sessionManagerListener = object : SessionManagerListener<CastSession> {
        override fun onSessionStarted(session: CastSession) = attachSession(session)

        override fun onSessionEnded(session: CastSession) {
            context.stopService(Intent(context, MediaCastingService::class.java))
        }
    }

    fun attachSession(session: CastSession) {
        // startForegroundService lets the service start from the background on Android 8 and
        // later. The device_name extra becomes the notification text, e.g. "Casting to Living Room
        // TV".
        ContextCompat.startForegroundService(
            context,
            Intent(context, MediaCastingService::class.java).putExtra("device_name", session.deviceName)
        )
    }
}
