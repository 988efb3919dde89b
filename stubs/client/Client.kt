// Stand-in for the ad SDK's client side: builds the loader that delivers native ads.
package client

import ads.AdLoadRequest
import android.content.Context
import android.os.RemoteException
import com.google.android.gms.ads.nativead.NativeAd
import internal.AdapterFactory
import internal.ClientUtils
import internal.NativeAdListenerWrapper

class ClientApi {
    fun newAdLoaderBuilder(context: Context, adUnitId: String, adapterFactory: AdapterFactory) =
        RemoteLoaderBuilder(adUnitId)
}

class ClientRegistry {
    @JvmField val clientApi = ClientApi()

    companion object {
        @JvmField val instance = ClientRegistry()
    }
}

/** Asks the client for a loader builder for one ad unit. */
class AdLoaderCall(
    private val clientApi: ClientApi,
    private val context: Context,
    private val adUnitId: String,
    private val adapterFactory: AdapterFactory
) {
    fun execute(context: Context, @Suppress("UNUSED_PARAMETER") remote: Boolean): Any =
        clientApi.newAdLoaderBuilder(context, adUnitId, adapterFactory)
}

open class RemoteLoaderBuilder(@JvmField val adUnitId: String?) {
    internal val listeners = mutableListOf<NativeAdListenerWrapper>()

    @Throws(RemoteException::class)
    fun addNativeAdListener(listener: NativeAdListenerWrapper) {
        listeners += listener
    }

    @Throws(RemoteException::class)
    fun build() = RemoteLoader(this)
}

/** Each listener of the builder gets a plain native ad, delivered through the main looper. */
open class RemoteLoader(private val builder: RemoteLoaderBuilder) {
    fun load(@Suppress("UNUSED_PARAMETER") request: AdLoadRequest) {
        for (wrapper in builder.listeners) {
            ClientUtils.mainHandler.post { wrapper.listener.onNativeAdLoaded(NativeAd()) }
        }
    }
}

/** What loads when the real loader could not be built: it has no listener, so nothing arrives. */
class FallbackLoaderBuilder : RemoteLoaderBuilder(null)

class FallbackLoader(builder: FallbackLoaderBuilder) : RemoteLoader(builder)
