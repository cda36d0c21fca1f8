/*
 * Thin inline wrapper that forwards to ConnectivityManager's own active-network lookup.
 */
package app.network.work

import android.net.ConnectivityManager
import android.net.Network

inline fun ConnectivityManager.getActiveNetwork(): Network? = getActiveNetwork()
