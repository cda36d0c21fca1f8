/*
 * Inline pass-through wrappers for reading a network's capabilities, testing a single capability,
 * and unregistering a network callback.
 */
package app.network.work

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

inline fun ConnectivityManager.getNetworkCapabilities(network: Network?): NetworkCapabilities? =
  getNetworkCapabilities(network)

/**
 * Because a member function always wins over an extension, the body calls the platform method and
 * returns its answer unchanged.
 */
inline fun NetworkCapabilities.hasCapability(capability: Int): Boolean =
  hasCapability(capability)

inline fun ConnectivityManager.unregisterNetworkCallback(networkCallback: ConnectivityManager.NetworkCallback) =
  unregisterNetworkCallback(networkCallback)
