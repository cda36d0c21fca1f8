/*
 * Declares the Koin definitions behind the profile screens: Retrofit services built from the named
 * auth and non-auth clients, the community profile repository assembled from them, and the use
 * cases, mappers, presenters and view models on top. single entries are created once on first
 * request, factory entries on every request, and viewModel entries through the Android view model
 * store. Parameterized factories take the view, and for the edit presenter also the activity, from
 * the caller's parametersOf and pass them on to nested lookups. Every unnamed get() is matched by
 * the constructor parameter's type.
 */
package app.profile.main

import app.data.CoachingBannerApi
import app.photopicker.OnImageUploadAction
import app.presentation.base.MvpPresenterParams
import app.profile.editprofile.ProfileEditPresenter
import app.profile.editprofile.ProfileEditView
import app.ui.avatar.ProfileAvatarPresenter
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import app.ui.avatar.ProfileAvatarView
import app.usecases.GetCommunityPhotosUseCase
import org.koin.core.parameter.parametersOf
import app.presenter.HomeUseCase
import app.profile.dataprotection.TrackingPreferenceViewModel
import app.data.TestJAuthRepository
import app.data.config.TestApiRepository
import app.data.monitoring.LandaRaEnabledUseCase
import app.home.links.CommunityProfileLorneTroService
import app.usecases.AuthService
import app.usecases.CommunityProfileRepository
import billing.PlayBillingStandIn
import app.usecases.TestApiHelper
import community.profile.data.CommunityProfileApi
import community.profile.data.CommunityProfileRepositoryImpl
import imageupload.CloudinaryApi
import imageupload.CloudinaryUploader
import mapper.PrivateProfileMapper
import network.home.ScsHomeSource
import org.koin.android.ext.koin.androidContext
import com.evromex.android.foundation.domain.profile.MainProfileUseCase
import mainprofile.BadgeCountMapper
import mainprofile.ProfileUiBuilder
import mainprofile.SubscriptionBadgeUiStateMapper
import mainprofile.UserDataUiStateMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import profile.MainProfileRepository
import profile.MainProfileRepositoryImpl
import profile.MainProfileUseCaseImpl
import retrofit2.Retrofit
import app.account.auth.SignInSmsRepository
import app.security.crypto.AesEncryptionRepository
import app.security.crypto.TextEncryptor
import auth.login.LoginUseCase
import profile.presentation.MainProfileViewModel as SubProfileViewModel
import profilemain.ProfileMainView
import profilemain.ProfileNavigator
import contract.ProfileMoreView
import com.evromex.android.profile.presentation.more.ProfileMoreViewModel
import billing.ui.InAppPurchaseViewModel
import app.usecases.ClearLocalDataUseCase
import app.usecases.GetInAppPurchasesUseCase
import app.usecases.GetUserSettingsUseCase
import mapping.InAppProductDetailsMapper
import mapping.InAppProductMapper
import mapping.VerificationStatusMapper
import subscription.InitiateRestorePurchaseUseCase
import subscription.InitiateSubscriptionUseCase

/**
 * The profile home (MainProfileActivity): its view model, its menu builder and its own calls, and the
 * user's community profile (kept on the device, synced with the community profile service); the data
 * protection screen's tracking switch; the avatar choice's and the profile edit's presenters; the
 * sub-menus' view model (SubProfileActivity: legal information and account settings, with the
 * password change sheet).
 */
val mainProfileModule = module {
    // The qualifier string must match the Retrofit definition's name exactly, or resolution fails
    // when this single is first requested.
    single<CommunityProfileLorneTroService> { get<Retrofit>(named("non auth client")).create(CommunityProfileLorneTroService::class.java) }
    single(named("community profile scs repository")) {
        // The lambda looks the service up on each call and fetches the communityProfile link's
        // href; when that link is missing, an empty string is passed on.
        ScsHomeSource(get(), { get<CommunityProfileLorneTroService>().fetchHome(it.links.communityProfile?.href.orEmpty()) }, "community-profile")
    }
    single<CommunityProfileApi> { get<Retrofit>(named("auth client")).create(CommunityProfileApi::class.java) }
    // The picture service's upload address (a string resource) is taken relative to the backend's base address.
    single<CloudinaryApi> {
        // newBuilder keeps the shared client's converters, call adapters and HTTP client and only
        // replaces the base address, so the shared "non auth client" instance itself stays
        // unchanged.
        get<Retrofit>(named("non auth client")).newBuilder().baseUrl(get<String>(named("default base url"))).build().create(CloudinaryApi::class.java)
    }
    single<CommunityProfileRepository> {
        // The one named argument supplies the ScsHomeSource declared above, and a new
        // CloudinaryUploader is built for this single rather than resolved.
        CommunityProfileRepositoryImpl(
            get(), PrivateProfileMapper(), androidContext(), get(named("community profile scs repository")), get(), get(),
            CloudinaryUploader(androidContext(), get()), get()
        )
    }
    single<AuthService> { PlayBillingStandIn() }
    single<CoachingBannerApi> { get<Retrofit>(named("auth client")).create(CoachingBannerApi::class.java) }
    single<MainProfileRepository> { MainProfileRepositoryImpl(get(), get()) }
    single<MainProfileUseCase> { MainProfileUseCaseImpl(get(), get()) }
    single<TestApiRepository> { TestJAuthRepository(get()) }
    factory { TestApiHelper(get()) }
    factory { LandaRaEnabledUseCase(get(), get()) }
    factory { ProfileUiBuilder(UserDataUiStateMapper(), SubscriptionBadgeUiStateMapper(), BadgeCountMapper()) }
    // The same view is forwarded with parametersOf to the definition behind the third argument, so
    // that definition must accept the view as a parameter.
    factory { (view: ProfileAvatarView) -> ProfileAvatarPresenter(view, GetCommunityPhotosUseCase(get()), get { parametersOf(view) }) }
    // Callers must pass the view first and the activity second; the upload action receives both in
    // that order, and the presenter params receive only the activity.
    factory { (view: ProfileEditView, activity: MvpActivity) ->
        ProfileEditPresenter(view, get(), get<OnImageUploadAction> { parametersOf(view, activity) }, get<MvpPresenterParams> { parametersOf(activity) })
    }
    viewModel { TrackingPreferenceViewModel(HomeUseCase(get()), get()) }
    viewModel { MainProfileViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // The encryptor, its AES repository and the login use case are created fresh for each view
    // model instead of being taken from the container.
    viewModel { SubProfileViewModel(get(), get(), TextEncryptor(AesEncryptionRepository()), LoginUseCase(SignInSmsRepository(get(), get())), get()) }
    // The view-based profile home (ProfileMainActivity) and its more screen (ProfileMoreActivity).
    factory { (view: ProfileMainView) -> ProfileNavigator(view, get(), get(), get(), get(), get { parametersOf(view) }) }
    // Declared with factory, so each request builds a new instance for the given view, which is
    // also forwarded to the lookup behind the last argument.
    factory { (view: ProfileMoreView) ->
        ProfileMoreViewModel(view, get(), get(), get(), get { parametersOf(view) })
    }
    // The app store's subscription (InAppPurchaseActivity), bought and restored through the billing service.
    viewModel {
        // InAppProductDetailsMapper is built twice, once directly and once inside
        // InAppProductMapper, so the two hold separate instances.
        InAppPurchaseViewModel(
            GetUserSettingsUseCase(get()), ClearLocalDataUseCase(get()), InitiateSubscriptionUseCase(get()),
            InitiateRestorePurchaseUseCase(get()), GetInAppPurchasesUseCase(get()), InAppProductDetailsMapper(androidContext()),
            InAppProductMapper(InAppProductDetailsMapper(androidContext())), VerificationStatusMapper()
        )
    }
}
