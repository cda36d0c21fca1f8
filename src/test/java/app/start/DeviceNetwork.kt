package app.start

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.Shadows.shadowOf
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadow.api.Shadow

/**
 * The host's network, as a device has it: before each test and the start set up their Application,
 * Robolectric's connectivity shadow gets a validated default network. Its default one is connected
 * but not validated, and on API 26+ WorkManager's NetworkType.CONNECTED constraint asks for both
 * (its network tracker reads the active NetworkInfo and the active network's capabilities), so the
 * syncs that the app schedules never ran. WorkManager and its tracker live as long as the JVM,
 * across tests, so every run gets the network, not only those through [AppHost].
 * Robolectric finds this plugin through META-INF/services.
 */
class DeviceNetwork : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val connectivity = Shadow.newInstanceOf(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork
        val capabilities = NetworkCapabilities(connectivity.getNetworkCapabilities(network))
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
    }
}
