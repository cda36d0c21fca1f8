package home.domain

import io.reactivex.rxjava3.core.Single

/**
 * Whether a permission the app needs is granted (NotificationPermissionProvider: posting
 * notifications).
 */
interface PermissionChecker {
    fun check(): Single<Boolean>
}
