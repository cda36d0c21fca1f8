/*
 * Watches networks that have internet capability through a callback registered at construction.
 * After each availability or loss event it tells the listener whether any network is still online.
 * isConnected checks the same state on demand, and shutdown unregisters the callback.
 */
package network.connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

internal class ConnectivityMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: ConnectivityChecker.Listener
) : ConnectivityChecker {

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            onNetworkChange(network, true)
        }

        override fun onLost(network: Network) {
            onNetworkChange(network, false)
        }
    }

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback
        )
    }

    private fun onNetworkChange(network: Network, isAvailable: Boolean) {
        updateConnectivity(network, isAvailable)
    }

    private fun isNetworkConnected(network: Network): Boolean =
        connectivityManager
            .getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /**
     * The changed network takes its state from the event flag rather than from a lookup, while the
     * others are queried live; for example, if one network is lost while another with internet
     * remains, the listener gets true.
     */
    private fun updateConnectivity(changedNetwork: Network, isNetworkConnected: Boolean) {
        listener.onConnectivityChanged(
            connectivityManager
                .allNetworks
                .any { network ->
                    if (network == changedNetwork) {
                        isNetworkConnected
                    } else {
                        isNetworkConnected(network)
                    }
                })
    }

    override val isConnected get() = connectivityManager.allNetworks.any(::isNetworkConnected)

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
