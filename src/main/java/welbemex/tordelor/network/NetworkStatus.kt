/*
 * Turns Android's connectivity callbacks into a cold Flow of two states. Each collector gets its
 * own callback registration: it receives the current status first, then every capability change or
 * loss of the default network. Ending collection unregisters the callback.
 */
package welbemex.tordelor.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Whether the device can reach the internet. */
sealed class NetworkStatus {
    object Connected : NetworkStatus()

    object Disconnected : NetworkStatus()

    companion object {
        /** The status from Android's connectivity service: the current one, then each change of the default network. */
        @JvmStatic
        fun changes(context: Context): Flow<NetworkStatus> = callbackFlow {
            val manager = context.getSystemService(ConnectivityManager::class.java)
            // A network counts as connected only if it reports the internet capability. No active
            // network, or no capabilities, gives Disconnected.
            fun of(capabilities: NetworkCapabilities?) =
                if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) Connected else Disconnected
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                    trySend(of(capabilities))
                }

                override fun onLost(network: Network) {
                    trySend(Disconnected)
                }
            }
            // This value is sent before registering, so collectors get a value even if no callback
            // fires. distinctUntilChanged drops a repeat from the first callback.
            trySend(of(manager.activeNetwork?.let(manager::getNetworkCapabilities)))
            manager.registerDefaultNetworkCallback(callback)
            awaitClose { manager.unregisterNetworkCallback(callback) }
        }.distinctUntilChanged()
    }
}
