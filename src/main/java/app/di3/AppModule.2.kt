package app.di3

import app.R
import app.auth.presentation.AuthPresenter
import app.auth2.FieldConfig
import app.auth2.FieldType
import app.data.mergeLists
import app.data.monitoring.Clock
import app.data.monitoring.impl.SystemClock
import app.events.AnalyticsTracker
import app.events.EventBus
import app.imageupload.ImageUploadRepository
import app.imageupload.impl.ImageUploadRepositoryImpl
import app.imageupload.storage.ImageUploadStore
import app.media.BitmapContentResolverRepository
import app.messaging.EventBusImpl
import app.messaging.EventLogger
import app.messaging.MessagingAnalyticsTracker
import app.messaging.MessagingClient
import app.messaging.impl.MessagingClientImpl
import app.presentation.base.MvpView
import app.privacypolicy2.PrivacyPolicySplashPresenter
import app.privacypolicy2.PrivacyPolicySplashView
import app.profile.ActionDispatcher
import app.recommender.PrivacyPolicyObserver
import app.scs.ScsRepository
import app.storage.SessionStore
import app.upload.ImageUploadApi
import app.usecases.AuthService
import app.usecases.impl.AuthServiceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val appModule: Module = module {

    // Factory, so each screen gets its own presenter. The view is forwarded to the last dependency
    // so it binds to the same view.
    factory { (view: PrivacyPolicySplashView) ->
        PrivacyPolicySplashPresenter(
            view,
            get(),
            get(),
            get { parametersOf(view) },
        )
    }

    // Same pattern as the splash presenter: the view passed in is also handed to the last
    // dependency.
    factory { (view: MvpView) ->
        AuthPresenter(
            view,
            get(),
            get(),
            get { parametersOf(view) },
        )
    }

    single<EventBus> {
        EventBusImpl(get())
    }

    single<MessagingClient> {
        MessagingClientImpl(androidContext(), androidContext().getString(R.string.app_id))
    }

    single {
        EventLogger(get())
    }

    single<AnalyticsTracker> {
        MessagingAnalyticsTracker(get())
    }

    // Default observers followed by the flavor-specific ones
    single(named("application lifecycle observers")) {
        // Both named lists must be registered, or this fails when it is first resolved.
        mergeLists(
            get<List<Any>>(named("default lifecycle observers")),
            get<List<Any>>(named("flavor lifecycle observers")),
        )
    }

    single(named("flavor lifecycle observers")) {
        // PrivacyPolicyObserver is a single, so this list holds the same instance injected
        // elsewhere.
        listOf(get<PrivacyPolicyObserver>())
    }

    single {
        // This ActionDispatcher is built inline, so it is not shared through the container.
        PrivacyPolicyObserver(
            ActionDispatcher(
                get(named("action handlers")),
                androidContext(),
            ),
            get(),
            get(),
        )
    }

    single(named("login handlers")) {
        get<List<Any>>(named("default login handlers"))
    }

    single<ImageUploadApi> {
        // Uploads use the Retrofit bound as "auth client", not an unqualified one.
        get<Retrofit>(named("auth client")).create(ImageUploadApi::class.java)
    }

    single<ImageUploadRepository> {
        val imageUploadApi = get<ImageUploadApi>()
        val imageUploadStore = get<ImageUploadStore>()
        val bitmapContentResolver = get<BitmapContentResolverRepository>()
        // The qualifier chooses which ScsRepository binding is used.
        val scsRepository = get<ScsRepository>(named("customer recipes scs repository"))
        ImageUploadRepositoryImpl(
            imageUploadApi,
            imageUploadStore,
            scsRepository,
            bitmapContentResolver,
        )
    }

    single<AuthService> {
        AuthServiceImpl(get())
    }

    single {
        SessionStore()
    }

    single<Clock> {
        SystemClock()
    }

    single {
        FieldConfig(FieldType.PHONE_NUMBER, androidContext().getString(R.string.phone_number_hint))
    }
}
