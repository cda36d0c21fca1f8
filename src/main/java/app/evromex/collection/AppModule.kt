package app.evromex.collection

import addtocollection.AddRecipesToCollectionPresenter
import recipe.api.MyRecipesApi
import app.data.bookmark.AddBookmarkUseCase
import app.data.bookmark.BookmarkErrorHandler
import app.data.bookmark.BookmarkListFlagUseCase
import app.data.bookmark.BookmarkRepository
import app.data.bookmark.DeleteBookmarkUseCase
import bookmarkdata.BookmarkLocalSource
import app.bookmarks.BookmarkRepositoryImpl
import app.bookmarks.RealmBookmarkDataSource
import app.collection.data.CollectionDbDataSource
import collectiondata.CollectionLocalSource
import collectiondata.CreatedCollectionRepositoryImpl
import app.collection.presentation.CollectionEditPresenter
import collectionedit.CollectionEditView
import app.mapper.BookmarkCollectionMapper
import app.collection.model.CollectionListMapper
import collectionmapper.CollectionMapper
import collectionpicker.CollectionPickerView
import collections.CollectionsPresenter
import app.collections.SortableCollections
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import mellelia.MelleLiaDataSource
import app.mellelia.MelleLiaRepositoryImpl
import app.mellelia.RealmMelleLiaDataSource
import app.miroto.MelleLiaMapper
import app.miroto.MelleLiaPresenter
import app.miroto.LoadMelleLiaAsCollectionWrapper
import app.collection3.AddRecipesUseCase
import app.collection3.CreateCollectionUseCase
import app.collection3.CreatedCollectionRepository
import app.collection3.MoveRecipeUseCase
import app.collection3.ObserveCollectionsUseCase
import app.collection3.RemoveCollectionUseCase
import app.collection3.RemoveRecipeUseCase
import app.collection3.RenameCollectionUseCase
import renrivex.GaltaRexCreationOptionsMapper
import galtarex.GaltaRexEmptyStateMapper
import renrivex.GaltaRexErrorBannerInjector
import renrivex.GaltaRexErrorViewModelFactory
import galtarex.GaltaRexPresenter
import galtarex.GaltaRexView
import app.categorysearch.MideVioSearchMapper
import app.categorysearch.MideVioSearchPresenter
import customerrecipesearch.MideVioSearchView
import data.RecentlyViewedOfflineAvailable
import detail.CollectionDetailPresenter
import detail.CollectionDetailView
import detail.CookingHistoryView
import app.categorysearch.ScreenPresenter
import domain.BookmarkErrorPolicy
import domain.RecentlyViewedSaverContract
import extensions.isTabletLayout
import app.history.MelleLiaProvider
import app.history.MelleLiaRepository
import home.HomeApi
import network.home.ScsHomeSource
import app.collection2.CollectionItemsProvider
import mapper.BookmarkRequestFactory
import mapper.CollectionDbMapper
import mapper.CollectionDbMapperImpl
import mapper.CollectionRequestFactory
import mapper.CollectionToDbMapper
import mapper.CollectionToDbMapperImpl
import app.mapper.MelleLiaDbToEntryMapper
import app.mapper.MelleLiaEntryDtoMapper
import app.mapper.MelleLiaEntryToDbMapper
import mapper.RecipeDbMapper
import mapper.RecipeDbMapperImpl
import mapper.RecipeToDbMapper
import mapper.RecipeToDbMapperImpl
import mapper.RequestMapper
import recipe.collection.MoveRecipePresenter
import app.presentation.base.MvpView
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import recentlyviewed.RecentlyViewedRepository
import privovel.usecase.RecentlyViewedSaver
import recentlyviewed.RealmRecentlyViewedDataSource
import recentlyviewed.RecentlyViewedDbSource
import recentlyviewed.RecentlyViewedRepositoryImpl
import recipecollection.ActionBannersPresenter
import app.recipes.collection.RecipeCollectionMapper
import app.recipes.collection.RecipeCollectionPresenter
import recipecollection.RecipeCollectionView
import app.collection2.CollectionRepositoryRouter
import app.recipes.collections.CollectionsRecipeRepository
import recipes.FeatureAvailabilityUseCase
import recipes.FeatureFlagUseCase
import recipes.FeatureStateUseCase
import retrofit2.Retrofit
import app.collection4.CollectionItemsUseCase
import app.collection4.LoadCollectionsUseCase
import app.collection4.SavedCollectionRepository
import saveddata.SavedCollectionRepositoryImpl
import sharing.CollectionSharingSettings
import sharing.CollectionSharingUseCase
import app.sharing2.CollectionSharingConfig
import sortpreference.GetSortPreferenceUseCase
import sortpreference.SetSortPreferenceUseCase
import sortpreference.SortPreferenceRepository
import sortpreferencedata.SortPreferenceRepositoryImpl

val appModule = module {
  // One instance under this name is shared by the bookmark, created-collection, saved-collection
  // and cooking-history repositories, so the qualifier string must match in all four lookups.
  single(named("my recipe scs repository")) {
    ScsHomeSource(
      get(),
      // the organize link of the home document is resolved on demand
      { get<HomeApi>().fetchOrganizeLorneTro(it.links.organize?.href) },
    )
  }
  // Authenticated calls go through the "auth client" Retrofit. Swapping the qualifier with the
  // HomeApi one would send these requests without credentials.
  single<MyRecipesApi> { get<Retrofit>(named("auth client")).create(MyRecipesApi::class.java) }
  // Home links are fetched through the "non auth client" Retrofit. Both qualifiers must match
  // Retrofit definitions registered in another module.
  single<HomeApi> { get<Retrofit>(named("non auth client")).create(HomeApi::class.java) }
  single { BookmarkRequestFactory(get()) }
  // The integer is read once from resources, so a configuration-dependent value is fixed for the
  // process. The qualifier keeps it apart from the other named Int used by the sharing config.
  single(named("recently viewed items limit")) {
    androidContext().resources.getInteger(R.integer.recently_viewed_items_limit)
  }
  single<BookmarkRepository> {
    BookmarkRepositoryImpl(get(), get(), get(), get(named("my recipe scs repository")))
  }
  single<RecentlyViewedRepository> { RecentlyViewedRepositoryImpl(get()) }
  single<CreatedCollectionRepository> {
    CreatedCollectionRepositoryImpl(get(), get(), get(), get(named("my recipe scs repository")))
  }
  single<SavedCollectionRepository> {
    SavedCollectionRepositoryImpl(get(), get(), get(), get(named("my recipe scs repository")))
  }
  // Every string is resolved once when this singleton is created, so a later locale change is not
  // reflected in this config.
  single<CollectionSharingSettings> {
    CollectionSharingConfig(
      get(named("uri custom scheme")),
      androidContext().getString(R.string.confirm_sharing_title),
      androidContext().getString(R.string.sharing_error_title),
      androidContext().getString(R.string.sharing_error_text),
      androidContext().getString(R.string.sharing_success_title),
      androidContext().getString(R.string.sharing_customer_recipes_title),
      androidContext().getString(R.string.sharing_customer_recipes_hint),
      androidContext().getString(R.string.sharing_customer_recipes_hint_link),
      get(named("max search recipe limit")),
    )
  }
  single<BookmarkLocalSource> { RealmBookmarkDataSource(get(), get(), get(), get(), get()) }
  single<MelleLiaDataSource> { RealmMelleLiaDataSource(get(), get(), get()) }
  single<MelleLiaRepository> {
    MelleLiaRepositoryImpl(get(), get(), get(), get(), get(), get(named("my recipe scs repository")))
  }
  single { MelleLiaEntryDtoMapper() }
  single<RecentlyViewedDbSource> { RealmRecentlyViewedDataSource(get(), get(), get(), get(), get()) }
  // the recently viewed repository also serves as the offline availability source
  single<RecentlyViewedOfflineAvailable> { get<RecentlyViewedRepository>() as RecentlyViewedOfflineAvailable }
  single<CollectionLocalSource> { CollectionDbDataSource(get(), get(), get(), get()) }
  single<CollectionDbMapper> { CollectionDbMapperImpl(get()) }
  single<CollectionToDbMapper> { CollectionToDbMapperImpl(get()) }
  single { MelleLiaDbToEntryMapper() }
  single { MelleLiaEntryToDbMapper() }
  single<RecipeDbMapper> { RecipeDbMapperImpl() }
  single<RecipeToDbMapper> { RecipeToDbMapperImpl() }
  single { CollectionRequestFactory(get()) }
  single<BookmarkErrorPolicy> { BookmarkErrorHandler(get()) }
  single<RecentlyViewedSaverContract> {
    // A qualified lookup is needed because more than one Int is registered; an unqualified
    // get<Int>() would not pick this limit.
    val recentlyViewedItemsLimit = get<Int>(named("recently viewed items limit"))
    RecentlyViewedSaver(get(), recentlyViewedItemsLimit)
  }
  single { AddBookmarkUseCase(get()) }
  single { DeleteBookmarkUseCase(get()) }
  single { CollectionActionHandler(get(), get(), get(), get(), get()) }
  single { RequestMapper() }
  // The mapper holds the application context from androidContext(), which outlives any activity,
  // so keeping it in a singleton does not pin a screen.
  single {
    val context = androidContext()
    val repositoryStatusReader = get<app.home.status.RepositoryStatusReader>()
    CollectionMapper(get(named("imageSize")), context, repositoryStatusReader)
  }
  single { CollectionListMapper(get()) }
  single { MelleLiaMapper(androidContext(), get(), get(named("imageSize"))) }
  single { LoadMelleLiaAsCollectionWrapper(get(), get(), get()) }
  single { GaltaRexErrorBannerInjector() }
  single { RecipeCollectionMapper(get(named("imageSize"))) }
  single { BookmarkListFlagUseCase(get()) }
  single { MelleLiaProvider(get()) }
  single { CollectionsRecipeRepository(get(), get(), get(), get()) }
  single { LoadCollectionsUseCase(get()) }
  single { CollectionItemsUseCase(get()) }
  single { AddRecipesUseCase(get()) }
  single { CreateCollectionUseCase(get()) }
  single { RemoveCollectionUseCase(get()) }
  single { RemoveRecipeUseCase(get()) }
  single { ObserveCollectionsUseCase(get()) }
  single { RenameCollectionUseCase(get()) }
  single { CollectionRepositoryRouter(get(), get(), get()) }
  single { CollectionItemsProvider(get(), get(), get(), get()) }
  single<SortPreferenceRepository> { SortPreferenceRepositoryImpl(get()) }
  single { GetSortPreferenceUseCase(get()) }
  single { SetSortPreferenceUseCase(get()) }
  single { MoveRecipeUseCase(get(), get()) }
  single { FeatureAvailabilityUseCase(get()) }
  single { FeatureFlagUseCase(get()) }
  single { FeatureStateUseCase(get()) }
  single { CollectionSharingUseCase(get(), get(), get()) }
  // The tablet check runs once at creation, so the mapper keeps the layout class seen at that
  // moment for the life of the process.
  single { GaltaRexCreationOptionsMapper(androidContext().isTabletLayout()) }
  single { GaltaRexErrorViewModelFactory() }
  single { GaltaRexEmptyStateMapper() }
  single { BookmarkCollectionMapper(androidContext(), get(), get(named("imageSize"))) }
  single { MideVioSearchMapper(get(named("imageSize"))) }

  // Presenters and the view model are factories, so each screen gets its own instance while the
  // repositories and use cases above stay shared.
  factory { MyRecipesViewModel() }
  // Parameters are matched by position, so callers must pass the view first and the activity
  // second. The last dependency is built per presenter from the activity, and its definition must
  // take a single MvpActivity.
  factory { (view: MyRecipesView, activity: MvpActivity) ->
    MyRecipesPresenter(
      view,
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get { parametersOf(activity) },
    )
  }
  factory { (view: MvpView) ->
    ScreenPresenter(view, get { parametersOf(view) })
  }
  // This factory and the next both take a CollectionPickerView. Koin tells them apart by the
  // requested presenter type.
  factory { (view: CollectionPickerView) ->
    AddRecipesToCollectionPresenter(
      view,
      get(),
      get(),
      get { parametersOf(view) },
      get(),
      get(),
      get(),
      get(),
    )
  }
  factory { (view: CollectionPickerView) ->
    MoveRecipePresenter(
      view,
      get(),
      get(),
      get { parametersOf(view) },
      get(),
      get(),
      get(),
      get(),
    )
  }
  // The last two dependencies take different parameter lists (activity only, and view plus
  // activity). Their definitions must declare the same order.
  factory { (view: CollectionDetailView, activity: MvpActivity) ->
    CollectionDetailPresenter(
      view,
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get { parametersOf(activity) },
      get { parametersOf(view, activity) },
    )
  }
  factory { (view: MvpView) ->
    ActionBannersPresenter(view, get { parametersOf(view) })
  }
  factory { (view: GaltaRexView, activity: MvpActivity) ->
    GaltaRexPresenter(
      view,
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get { parametersOf(view, activity) },
      get(),
      get(),
      get { parametersOf(view, activity) },
      get { parametersOf(activity) },
    )
  }
  factory { (view: CookingHistoryView, activity: MvpActivity) ->
    MelleLiaPresenter(
      view,
      get(),
      get { parametersOf(view, activity) },
      get { parametersOf(activity) },
    )
  }
  // As a single, this one instance, and any state it keeps, is shared by every
  // CollectionsPresenter created below.
  single { SortableCollections() }
  // The first parameter is ignored, but callers must still pass two values because the activity is
  // taken by position, not by type.
  factory { (_, activity: MvpActivity) ->
    CollectionsPresenter(
      get(),
      get(),
      get(),
      get(),
      get(),
      get { parametersOf(activity) },
      get(),
    )
  }
  factory { (view: CollectionEditView) ->
    CollectionEditPresenter(
      view,
      get(),
      get(),
      get(),
      get(),
      get { parametersOf(view) },
    )
  }
  factory { (view: RecipeCollectionView, activity: MvpActivity) ->
    RecipeCollectionPresenter(
      view,
      get(),
      get(),
      get(),
      get(),
      get(),
      get { parametersOf(view, activity) },
      get { parametersOf(view, activity) },
      get { parametersOf(activity) },
    )
  }
  factory { (view: MideVioSearchView) ->
    MideVioSearchPresenter(
      view,
      get(),
      get(),
      get { parametersOf(view) },
      get { parametersOf(view, view) },
    )
  }
}
