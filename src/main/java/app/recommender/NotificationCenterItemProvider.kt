/*
 * Builds notification-center items when execute runs. First comes a welcome item for active,
 * trial-like subscriptions with an expiry date, then a setup item when the permission check
 * reports false. The subscription step fully completes before the permission step is subscribed,
 * and an error in it skips the permission step entirely.
 */
package app.recommender

import app.analytics.AnalyticsTracker
import app.auth.subscription.LoadSubscriptionUseCase
import app.auth.subscription.SubscriptionState
import app.domain.ScheduleLocalNotificationUseCase
import app.notification3.NotificationItemType
import app.notification3.NotificationTextBuilder
import app.ui.extensions.completableIoToMain
import app.util.date.formatDate
import auth.login.LoginHandler
import home.domain.PermissionChecker as HomeFacade
import io.reactivex.rxjava3.core.Completable

internal class NotificationCenterItemProvider constructor(
    private val loadSubscriptionUseCase: LoadSubscriptionUseCase,
    private val saveLocalNotificationCenterItemUseCase: ScheduleLocalNotificationUseCase,
    private val mapper: NotificationTextBuilder,
    private val checkPermissionGrantedUseCase: HomeFacade,
    private val sensorsEventTracker: AnalyticsTracker,
) : LoginHandler {

    /**
     * All three conditions must hold, and a null type counts as not trial-like.
     */
    private fun isEligibleForWelcome(subscription: SubscriptionState): Boolean {
        return subscription.expiresOn != null && subscription.type?.isTrialLike == true && subscription.active
    }

    /**
     * execute(true) and check() are both called while the chain is built, but the tracking and
     * saving inside flatMapCompletable only run once the caller subscribes to the returned
     * Completable.
     */
    override fun execute(): Completable =
        loadSubscriptionUseCase.execute(true)
            .flatMapCompletable { subscription ->
                if (isEligibleForWelcome(subscription)) {
                    // Eligibility already requires active, so in this branch both properties
                    // always receive the first label.
                    sensorsEventTracker.setSuperProperties(
                        mapOf(
                            "membership_status" to if (subscription.active) "高级用户" else "普通用户",
                            "account_type" to if (subscription.active) "高级用户" else "普通用户"
                        )
                    )
                    subscription.expiresOn?.let { 
                        sensorsEventTracker.trackDate("expiration_time", it)
                    }
                    // The !! cannot throw here because isEligibleForWelcome already checked
                    // expiresOn for null.
                    val notification = mapper.buildNotification(
                        NotificationItemType.WELCOME_ITEM,
                        subscription.expiresOn!!.formatDate()
                    )
                    saveLocalNotificationCenterItemUseCase.saveLocalNotification(notification)
                } else {
                    Completable.complete()
                }
            }
            .andThen(checkPermissionGrantedUseCase.check()
                .flatMapCompletable { permissionGranted ->
                    if (!permissionGranted) {
                        val notification =
                            mapper.buildNotification(NotificationItemType.NOTIFICATION_SETUP_ITEM)
                        saveLocalNotificationCenterItemUseCase.saveLocalNotification(notification)
                    } else {
                        Completable.complete()
                    }
                })
            .completableIoToMain()
}
