package app.data

import android.content.Context
import android.net.ConnectivityManager
import org.koin.core.context.GlobalContext

/**
 * Whether the device has a working network, read from the application context that Koin holds.
 */
object ConnectivityCheck {

    fun isConnected(): Boolean {
        val context = GlobalContext.getOrNull()?.getOrNull<Context>() ?: return true
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return true
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * The checks that take it as a switch run by default.
     */
    fun defaultScheduler(): Boolean = true
}
