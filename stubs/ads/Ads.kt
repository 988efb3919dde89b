// Stand-in for the ad SDK (no ad service here): requests, loaders and a banner that shows a plain box.
package ads

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import client.RemoteLoader
import internal.ClientUtils

open class AdLoadRequest(builder: Builder) {
    /** Extras such as "npa" = "1" (non-personalised ads), copied from the builder. */
    @JvmField val extras = Bundle(builder.extras)

    open class Builder {
        internal val extras = Bundle()

        fun addExtras(extras: Bundle) = apply { this.extras.putAll(extras) }
    }
}

open class AdLoader(@JvmField val context: Context)

/** Loads native ads through the loader that the client built. */
class NativeLoader(context: Context, private val loader: RemoteLoader) : AdLoader(context) {
    fun load(request: AdLoadRequest) = loader.load(request)
}

/** A banner size in dp. */
class BannerSize(@JvmField val width: Int, @JvmField val height: Int) {
    @JvmField var isAdaptive = false

    companion object {
        /** The size used when the screen can't be measured. */
        @JvmField val FALLBACK = BannerSize(320, 50)
    }
}

/** A banner: once loaded, a plain solid box of its size. */
class BannerView(context: Context) : View(context) {
    var adUnitId: String? = null
    var adSize: BannerSize? = null
    var isLoaded = false
        private set

    /**
     * The request is ignored and loading always succeeds once the main looper runs the posted
     * task; a real ad SDK banner sends the request and can fail to load.
     */
    fun load(@Suppress("UNUSED_PARAMETER") request: AdLoadRequest) {
        ClientUtils.mainHandler.post {
            isLoaded = true
            setBackgroundColor(Color.rgb(0x60, 0x7D, 0x8B))
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = adSize
        if (!isLoaded || size == null) return setMeasuredDimension(0, 0)
        val density = resources.displayMetrics.density
        setMeasuredDimension(Math.round(size.width * density), Math.round(size.height * density))
    }
}
