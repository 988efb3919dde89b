// Stand-in for the ad SDK's internals: logging, adapters, listener wrapper and its main-thread handler.
package internal

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd

object AdLogger {
    @JvmStatic fun warn(message: String, e: Throwable) = Log.w("Ads", message, e)

    @JvmStatic fun error(message: String, e: Throwable) = Log.e("Ads", message, e)
}

class AdapterFactory

class NativeAdListenerWrapper(@JvmField val listener: NativeAd.OnNativeAdLoadedListener)

object ClientUtils {
    /** Every result of the stand-in arrives through this handler. */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
}
