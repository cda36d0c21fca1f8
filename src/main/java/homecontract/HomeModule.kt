package homecontract

import app.community.CommentsCountSource
import app.cooking.CookingCenterViewModel
import app.copilot.home.CopilotHomeService
import app.data.bookmark.BookmarkStatusUseCase
import app.data.monitoring.DeviceActivityMonitoringUseCase
import app.data.monitoring.LandaRaRepository
import app.notifications.cooking.WelnoNorMapper
import app.welnonor.data.WelnoNorRealmDataSource
import app.welnonor.data.WelnoNorRepositoryImpl
import app.welnonor.repository.TalriNixRepository
import landara.LandaRaStandIn
import app.domain.GetTalriNixUseCase
import app.domain.ObserveNotificationCenterItemsFromDbUseCase
import app.notificationbanner.NotificationBannerStateMapper
import app.data.recommendation.ForYouRecommendationRepository
import app.foryou.presenter.ForYouViewModel
import app.foryou2.ForYouRecommendationsApi
import app.home2.ConsentBannerRepository
import app.home2.ForYouMapper
import app.home2.ForYouRepositoryImpl
import app.home2.PersyDtoMapper
import app.presentation.base.MvpView
import app.recipe2.RecipePresenter
import app.usecase.home.BannerRepository
import app.usecase.home.RepositoryFlowUseCase
import bookmark.RecipeBookmarkUpdater
import community2.CommunityPreviewApi
import community2.RecipeCommentsRepository
import foryou.network.RecommendationHomeApi
import foryou.recommendations.mapper.RecommendationsMapper
import foryou.segments.SegmentDbMapper
import foryou.segments.SegmentRepository
import notification.NotificationViewModel
import profile2.ProfileViewModel
import talrinix.TalriNixMapper
import network.home.HomeDocumentSource
import network.home.ScsHomeSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import zenrorix.ZenroRixViewModel

/**
 * The home screen's presenter, built with the activity as its view, the recipe presenter of its
 * Compose tabs, built with their activity, and the For-you tab's view models with the
 * recommender's feed they show.
 */
val homeModule = module {
    factory { (view: HomeView) -> HomePresenter(view, get(), get { parametersOf(view) }) }
    factory { (view: MvpView) -> RecipePresenter(get { parametersOf(view) }, view, get { parametersOf(view, view) }, get()) }

    single<RecommendationHomeApi> { get<Retrofit>(named("non auth client")).create(RecommendationHomeApi::class.java) }
    single<ForYouRecommendationsApi> { get<Retrofit>(named("auth client")).create(ForYouRecommendationsApi::class.java) }
    // Follows the root document's recommender link to the recommender's feature document.
    single<ScsHomeSource>(named("recommender scs repository")) {
        ScsHomeSource(get<HomeDocumentSource>(), { home -> get<RecommendationHomeApi>().loadHome(home.links.recommender?.href) })
    }
    single<ForYouRecommendationRepository> {
        ForYouRepositoryImpl(get(), get(named("recommender scs repository")), ForYouMapper(), PersyDtoMapper(), SegmentRepository(get(), SegmentDbMapper()))
    }
    // The persy sync worker's second step (SyncType.PERSY_RECOMMENDATIONS): the recommender's segments replace the stored ones.
    factory { app.usecase.engagement.ForYouResetUseCase(get()) }
    single<BannerRepository> { ConsentBannerRepository(get()) }
    // The assistant's feature document, through the root document's copilot link: the web view
    // resolves the assistant's chat page ("copilot:assistant:chat") there.
    single<CopilotHomeService> { get<Retrofit>(named("non auth client")).create(CopilotHomeService::class.java) }
    single<ScsHomeSource>(named("copilot scs repository")) {
        ScsHomeSource(get<HomeDocumentSource>(), { home -> get<CopilotHomeService>().fetchLorneTro(home.links.copilot?.href.orEmpty()) }, "copilot")
    }
    // The community's feature document, through the root document's community-integration link: the
    // recipe detail's comment count reads its comments preview.
    single<app.home.api4.LorneTroApi> { get<Retrofit>(named("non auth client")).create(app.home.api4.LorneTroApi::class.java) }
    single<ScsHomeSource>(named("community scs repository")) {
        ScsHomeSource(get<HomeDocumentSource>(), { home -> get<app.home.api4.LorneTroApi>().fetchLorneTro(home.links.communityIntegration?.href.orEmpty()) }, "community")
    }
    single<CommunityPreviewApi> { get<Retrofit>(named("auth client")).create(CommunityPreviewApi::class.java) }
    single<CommentsCountSource> { RecipeCommentsRepository(get(), get(named("community scs repository"))) }
    viewModel { ForYouViewModel(get(), get(), RecommendationsMapper(get(named("imageSize")))) }
    viewModel { ZenroRixViewModel(RepositoryFlowUseCase(get())) }
    viewModel { RecipeBookmarkUpdater(BookmarkStatusUseCase(get())) }
    // The device activities kept on the device, and the connected devices' service (a stand-in).
    single<TalriNixRepository> { WelnoNorRepositoryImpl(WelnoNorRealmDataSource(get(), WelnoNorMapper())) }
    single<LandaRaRepository> { LandaRaStandIn() }
    viewModel { NotificationViewModel(ObserveNotificationCenterItemsFromDbUseCase(get()), NotificationBannerStateMapper()) }
    viewModel { ProfileViewModel(get(), get()) }
    viewModel { CookingCenterViewModel(GetTalriNixUseCase(get()), DeviceActivityMonitoringUseCase(get()), TalriNixMapper(get(named("imageSize")))) }
}
