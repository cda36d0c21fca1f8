/*
 * Inline wrapper that passes default-network callback registration straight to the
 * ConnectivityManager member method.
 */
package app.network.work

import android.net.ConnectivityManager

inline fun ConnectivityManager.registerDefaultNetworkCallback(networkCallback: ConnectivityManager.NetworkCallback) =
  registerDefaultNetworkCallback(networkCallback)
