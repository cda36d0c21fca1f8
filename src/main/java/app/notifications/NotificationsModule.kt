/*
 * Registers with Koin the notification centre's network, storage and use-case bindings, the
 * presenters of the notification screens, the push message pipeline and the recipe recommendation
 * reminder. The centre's home document is fetched through the non-auth Retrofit client, and the
 * item API through the auth client. Repositories, the settings store and the login item provider
 * are singles shared by every consumer. Use cases, parsers and presenters are factories, so each
 * injection builds a new one. Presenters take their view as a parameter.
 */
package app.notifications

import app.domain.ClearNotificationCenterUseCase
import app.domain.DeleteNotificationCenterItemUseCase
import app.domain.DeleteNotificationCenterItemsUseCase
import app.domain.MarkAllNotificationsReadUseCase
import app.domain.NotificationCenterRepository
import app.domain.ObserveNotificationCenterItemsFromDbUseCase
import app.domain.SaveNotificationCenterItemUseCase
import app.notification.api.NotificationCenterHomeApi
import app.notification3.NotificationPublisher
import app.notificationcenter.NotificationCenterApi
import app.notificationcenter.NotificationCenterDataMapper
import app.notificationcenter.NotificationCenterItemDbMapper
import app.notificationcenter.NotificationCenterItemToDbMapper
import app.notificationcenter.NotificationCenterLocalRepository
import app.notificationcenter.NotificationCenterRepositoryImpl
import app.notifications.dialog.NotificationPermissionPresenter
import app.notifications.dialog.NotificationPermissionView
import app.notifications.ui.NotificationsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import talrinix.DownloadedRecipesMapper
import app.usecase.engagement.NotificationChannelUseCase
import app.usecase.engagement.NotificationSettingsRepository
import app.notification.NotificationPermissionStore
import network.home.ScsHomeSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

/** The notification centre (its feed, store and use cases) and the notification screens' presenters. */
val notificationsModule = module {
    // The view goes both to the presenter and into the nested get, so that second dependency is
    // resolved for the same view. Its binding must accept that parameter.
    factory { (view: NotificationPermissionView) -> NotificationPermissionPresenter(view, get { parametersOf(view) }) }
    // The notification centre's document, reached through the root document's notification link.
    single { get<Retrofit>(named("non auth client")).create(NotificationCenterHomeApi::class.java) }
    // Named, so the repository binding below can pick it by qualifier. The lambda follows the
    // notification-centre link of the fetched root document. When the link is absent, orEmpty
    // passes an empty href instead of null.
    single(named("notification center scs repository")) {
        ScsHomeSource(get(), { get<NotificationCenterHomeApi>().fetchLorneTro(it.links.notificationCenter?.href.orEmpty()) }, "notification center")
    }
    // Unlike the home document above, the item API goes through the authenticated client.
    single { get<Retrofit>(named("auth client")).create(NotificationCenterApi::class.java) }
    // Written with its full package name because NotificationCenterRepository, imported by its
    // simple name, refers to the app.domain interface.
    single<NotificationCenterLocalRepository> { app.notificationcenter.NotificationCenterRepository(get(), NotificationCenterItemToDbMapper(), NotificationCenterItemDbMapper()) }
    single<NotificationCenterRepository> {
        // The scs home source is picked by its qualifier. The plain get() calls are matched by
        // constructor parameter type.
        NotificationCenterRepositoryImpl(get(), NotificationCenterDataMapper(), get(named("notification center scs repository")), get(), get())
    }
    factory { ClearNotificationCenterUseCase(get()) }
    factory { MarkAllNotificationsReadUseCase(get()) }
    factory { SaveNotificationCenterItemUseCase(get()) }
    // On login: a trial's welcome item and, while notifications are not allowed, the setup item.
    single { app.recommender.NotificationCenterItemProvider(get(), get(), get(), get(), get()) } bind auth.login.LoginHandler::class
    factory { app.domain.ScheduleLocalNotificationUseCase(get(), get(), app.domain.NotificationCenterItemMapper()) }
    factory { app.notification3.NotificationTextBuilder(androidContext(), get()) }
    // Bound to the PermissionChecker interface, so code asking for that type gets the notification
    // permission provider.
    factory<home.domain.PermissionChecker> { app.permission.NotificationPermissionProvider(androidContext()) }
    factory { DeleteNotificationCenterItemUseCase(get()) }
    factory { DeleteNotificationCenterItemsUseCase(get()) }
    factory { ObserveNotificationCenterItemsFromDbUseCase(get()) }
    // A single, so every consumer of NotificationSettingsRepository shares one
    // NotificationPermissionStore.
    single<NotificationSettingsRepository> { NotificationPermissionStore(get(), androidContext()) }
    factory { NotificationChannelUseCase(get()) }
    factory { app.usecase.engagement.NotificationChannelWriteUseCase(get()) }
    factory { app.domain.ObserveFeatureToggleUseCase(get()) }
    // The notification settings screen (ProfileNotificationSettingsActivity, the presenter's view).
    factory { (view: notification.consent.View) -> notification.consent.NotificationConsentPresenter(get(), get(), get(), get(), view, get { parametersOf(view) }) }
    factory { NotificationPublisher(androidContext()) }
    factory { NotificationActionHandler(get(), get()) }
    // Declared with viewModel instead of factory, so Koin ties the instance to its screen's
    // ViewModel store and keeps it across configuration changes. DownloadedRecipesMapper is
    // created directly, not resolved.
    viewModel { NotificationsViewModel(get(), DownloadedRecipesMapper()) }
    // What the push messaging service (PushNotificationService) hands each message and new token to.
    factory { notifications.RemoteMessageProcessor(androidContext(), get()) }
    // Parsers hold no dependencies, so a fresh one per injection costs only the object itself.
    factory { parsing.PushMessageParser() }
    factory { parsing.CookingActivityParser() }
    factory { activities.CookingActivityRepository(get(), androidContext(), get()) }
    factory { activities.CookingActivityFetcher(get(), androidContext()) }
    // What the stale-state worker (LandaRaStaleStateWorker) stores a stale activity through.
    factory { app.domain.WelnoNorImageUseCase(get(), get()) }
    // A factory, so each injection builds a new TokenProvider over the same resolved dependency.
    factory { token.TokenProvider(get()) }
    // The recipe recommendation reminder: the process observer schedules RecommenderNotificationWorker.
    single { com.evromex.android.presentation.lifecycle.RecommenderNotificationLifecycleObserver(androidContext(), get(), get(), get(), get(), get()) }
    factory { app.usecase.engagement.CheckRecommenderPushesFeatureEnabledUseCase(get()) }
    factory { app.usecase.engagement.DaysToNextPushUseCase(get()) }
    factory { app.usecase.engagement.RepeatPushUseCase(get()) }
    factory { app.usecase.engagement.LoadRemoveNotificationFuzzinessUseCase(get()) }
    // Binds the RecipeRepository interface to the recommendation notification repository as one
    // shared instance.
    single<app.data.recipe.RecipeRepository> { recommendation.RecommendationNotificationRepository(get(), get()) }
    factory { app.usecase.engagement.RecommenderUseCase(get()) }
    factory { app.usecase.engagement.NextRecipeUseCase(get()) }
    factory { app.usecase.engagement.RecipeSeenUseCase(get()) }
}
