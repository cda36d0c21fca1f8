/*
 * Reports whether the app may post notifications, as a Single that answers true on versions
 * without that permission.
 */
package app.permission

import android.Manifest
import android.content.Context
import android.os.Build
import io.reactivex.rxjava3.core.Single
import app.extensions.hasPermission
import home.domain.PermissionChecker

class NotificationPermissionProvider(
    private val context: Context,
) : PermissionChecker {
    /**
     * fromCallable runs the check on each subscription, so every subscriber reads the current
     * permission state.
     */
    override fun check(): Single<Boolean> = Single.fromCallable { isPermissionGranted() }

    private fun isPermissionGranted(): Boolean =
        // Permission is not necessary before Android 13.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.hasPermission(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            true
        }
}
