/*
 * Helpers for one runtime-permission cycle. requestPermissionIfNeeded runs onGranted at once if
 * the permission is already granted, and otherwise asks the system with requestCode.
 * onRequestPermissionsResult is fed the Activity's result arrays and dispatches callbacks for each
 * permission.
 */
package app.ui.extensions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

inline fun Activity.requestPermissionIfNeeded(
    permission: String,
    requestCode: Int,
    onGranted: () -> Unit = {}
) {
    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
        onGranted()
    } else {
        ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
    }
}

fun Activity.onRequestPermissionsResult(
    permissions: Array<out String>,
    grantResults: IntArray,
    onGranted: () -> Unit,
    onNeverAskAgain: () -> Unit = {},
    onDenied: () -> Unit = {}
) {
    // grantResults must be at least as long as permissions. Callbacks fire once per entry, so two
    // granted permissions call onGranted twice. A denial with no rationale to show also calls
    // onNeverAskAgain, after onDenied.
    permissions.forEachIndexed { index, permission ->
        when (grantResults[index]) {
            PackageManager.PERMISSION_GRANTED -> onGranted()
            PackageManager.PERMISSION_DENIED -> {
                onDenied()
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    onNeverAskAgain()
                }
            }
        }
    }
}
