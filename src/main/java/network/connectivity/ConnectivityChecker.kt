package network.connectivity

/**
 * Whether a network with internet access is up (ConnectivityMonitor), telling its listener of
 * each change until it is shut down.
 */
interface ConnectivityChecker {
    val isConnected: Boolean

    fun shutdown()

    interface Listener {
        fun onConnectivityChanged(isConnected: Boolean)
    }
}
