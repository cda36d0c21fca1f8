/*
 * Registers the my-recipes feature with Koin: the two Retrofit-built APIs, one named home source
 * that the bookmark, created-collection, saved-collection and cooking-history repositories all
 * share, the Realm data sources and mappers beneath them, the use cases over them, and the
 * presenters of its screens. Each single is built lazily on its first lookup and then reused,
 * while each factory builds a new presenter on every lookup. Presenters receive their view and
 * activity as Koin parameters and pass them on through parametersOf to dependencies that need
 * them. Definitions can appear in any order here, because lookups happen only when an instance is
 * first requested.
 */
package app.evromex.collection

import app.bookmarks2.CollectionsPresenter as ScreenCollectionsPresenter
import app.presentation.base.MvpView
import app.ui.extensions.isTabletLayout
import renrivex.EmptyStateMapper
import renrivex.GaltaRexCollectionPresenter
import renrivex.GaltaRexCollectionView
import renrivex.GaltaRexCreationOptionsMapper
import renrivex.GaltaRexErrorBannerInjector
import renrivex.GaltaRexErrorViewModelFactory
import app.bookmarks2.CollectionView
import app.bookmarks2.MyRecipesPresenter as CollectionDetailPresenter
import app.collection.model.CollectionListBuilder
import app.collection.sharing.LoadCollectionSharingUriUseCase
import app.collection2.CollectionFlagsUseCase
import app.collection2.CollectionSummaryUseCase
import app.collections.CollectionsPresenter
import app.collections.CollectionsView
import app.di4.ActivityStarter
import app.galtarex.ui.RecipePrivilegesMapper
import app.sharing2.CollectionSharingConfig
import collectionsharing.CollectionSharingSettings
import renrivex.LoadGaltaRexAsCollectionWrapper
import app.bookmarks2.BookmarksView
import app.history.MelleLiaProvider
import app.history.MelleLiaRepository
import app.mapper.MelleLiaDbToEntryMapper
import app.mapper.MelleLiaEntryDtoMapper
import app.mapper.MelleLiaEntryToDbMapper
import app.mellelia.ListConverter
import app.mellelia.MelleLiaRepositoryImpl
import app.mellelia.RealmMelleLiaDataSource
import app.mellelia.SourceProvider
import app.miroto.LoadMelleLiaAsCollectionWrapper
import app.miroto.MelleLiaMapper
import app.miroto.MelleLiaPresenter
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.myrecipes.data.models.MelleLiaEntryDto
import cookbook.model.MelleLiaEntry
import galtarex.MideVioMapper
import galtarex.MideVioSublistLoader
import io.reactivex.rxjava3.core.Single
import recipe.api.MyRecipesApi
import app.data.RecipeCollectionSource as RecentlyViewedOfflineAvailable
import privovel.usecase.RecipeFilterController as RecentlyViewedRepository
import recentlyviewed.RealmRecentlyViewedDataSource
import recentlyviewed.RecentlyViewedDbSource
import recentlyviewed.RecentlyViewedRepositoryImpl
import app.data.bookmark.AddBookmarkUseCase
import app.data.bookmark.BookmarkErrorHandler
import app.data.bookmark.BookmarkListFlagUseCase
import app.data.bookmark.BookmarkRepository
import app.data.bookmark.DeleteBookmarkUseCase
import app.bookmarks.RequestFactory as BookmarkLocalSource
import app.bookmarks.BookmarkRepositoryImpl
import app.bookmarks.RealmBookmarkDataSource
import app.collection.data.CollectionRepositoryImpl as CollectionDbDataSource
import app.collection.data.CollectionDbDataSource as CollectionLocalSource
import app.collection.data.CustomListRepositoryImpl as CreatedCollectionRepositoryImpl
import app.collection.model.CollectionListMapper
import app.collection.model.CollectionMapper
import app.collections.SortableCollections
import addtocollection.AddRecipesToCollectionPresenter
import app.collection.presentation.CollectionEditPresenter
import app.collection2.CollectionListFlowUseCase
import app.collections.ui.EditCollectionView
import recipe.collection.MoveRecipePresenter
import app.collection.presentation.CollectionView as CollectionEditView
import app.collection3.AddRecipesUseCase
import app.collection3.CreateCollectionUseCase
import app.collection3.CreatedCollectionRepository
import app.collection3.MoveRecipeUseCase
import app.collection3.ObserveCollectionsUseCase
import app.collection3.RemoveCollectionUseCase
import app.collection3.RemoveRecipeUseCase
import app.collection3.RenameCollectionUseCase
import app.data.config.BookmarkCheckUseCase as BookmarkErrorPolicy
import home.HomeApi
import network.home.ScsHomeSource
import app.collection2.CollectionItemsProvider
import app.mapper.BookmarkCollectionMapper as BookmarkRequestFactory
import app.mapper.CollectionMapper as CollectionDbMapper
import app.mapper.CollectionDbToCollectionMapper as CollectionDbMapperImpl
import app.mapper.CollectionDtoToCollectionMapper as CollectionRequestFactory
import app.mapper.CollectionEntityMapper as CollectionToDbMapper
import app.mapper.CollectionToCollectionDbMapper as CollectionToDbMapperImpl
import app.mapper.RecipeMapper as RecipeDbMapper
import app.mapper.RecipeDbToRecipeMapper as RecipeDbMapperImpl
import app.mapper.RecipeEntityMapper as RecipeToDbMapper
import app.mapper.RecipeToRecipeDbMapper as RecipeToDbMapperImpl
import app.mapper.RecipeDtoToRecipeMapper as RequestMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.collection2.CollectionRepositoryRouter
import retrofit2.Retrofit
import app.collection4.CollectionItemsUseCase
import app.collection4.LoadCollectionsUseCase
import app.collection4.SavedCollectionRepository
import app.collection.CollectionRepositoryImpl as SavedCollectionRepositoryImpl
import sortpreference.GetSortPreferenceUseCase
import app.rating2.RatingPromptUseCase
import app.recipes.collection.CollectionImportView
import app.recipes.collection.RecipeCollectionMapper
import app.recipes.collection.RecipeCollectionPresenter
import app.categorysearch.MideVioSearchMapper
import app.categorysearch.MideVioSearchPresenter
import app.categorysearch.MideVioSearchView
import app.categorysearch.ScreenPresenter
import app.recipes.collections.CollectionsRecipeRepository
import renrivex.SearchResultCollectionWrapper
import com.garrorio.evromex.R
import sortpreference.SetSortPreferenceUseCase
import sort.preference.SortPreferenceRepository
import sort.preference.SortPreferenceRepository as SortPreferenceRepositoryImpl

/**
 * The my-recipes data: the organize home, its API, the repositories of bookmarks, created and saved
 * collections, their local store and mappers, and the use cases on them. The screens' definitions
 * are in CollectionScreensModule.kt.
 */
val appModule = module {
  // The qualifier string is the only link between this single and the four repositories that look
  // it up with named(...), so every spelling must match exactly or the lookup fails. The lambda
  // forwards the organize link's href, which is null when the home document has no organize link.
  single(named("my recipe scs repository")) {
    ScsHomeSource(
      get(),
      // the organize link of the home document is resolved on demand
      { get<HomeApi>().fetchOrganizeLorneTro(it.links.organize?.href) },
    )
  }
  // MyRecipesApi and HomeApi are built from two different Retrofit instances, told apart only by
  // their named qualifiers, which are defined outside this module.
  single<MyRecipesApi> { get<Retrofit>(named("auth client")).create(MyRecipesApi::class.java) }
  // HomeApi is a single, so the home source's lambda gets this same instance on every call.
  single<HomeApi> { get<Retrofit>(named("non auth client")).create(HomeApi::class.java) }
  single { BookmarkRequestFactory(get()) }
  // The binding's type is the BookmarkRepository interface, so consumers must ask for that type
  // and not the implementation. Each positional get() is resolved from the type of the matching
  // constructor parameter.
  single<BookmarkRepository> {
    BookmarkRepositoryImpl(get(), get(), get(), get(named("my recipe scs repository")))
  }
  single<RecentlyViewedRepository> { RecentlyViewedRepositoryImpl(get()) }
  // Like the bookmark and saved-collection repositories, this repository takes the shared named
  // home source as its fourth argument.
  single<CreatedCollectionRepository> {
    CreatedCollectionRepositoryImpl(get(), get(), get(), get(named("my recipe scs repository")))
  }
  single<SavedCollectionRepository> {
    SavedCollectionRepositoryImpl(get(), get(), get(), get(named("my recipe scs repository")))
  }
  // Bound to the aliased RequestFactory type, so any get() for that type returns this Realm
  // source.
  single<BookmarkLocalSource> { RealmBookmarkDataSource(get(), get(), get(), get(), get()) }
  single<RecentlyViewedDbSource> { RealmRecentlyViewedDataSource(get(), get(), get(), get(), get()) }
  // the recently viewed repository also serves as the offline availability source
  single<RecentlyViewedOfflineAvailable> { get<RecentlyViewedRepository>() as RecentlyViewedOfflineAvailable }
  // The aliases swap names here: the class imported as CollectionDbDataSource is bound under the
  // type imported as CollectionLocalSource.
  single<CollectionLocalSource> { CollectionDbDataSource(get(), get(), get(), get()) }
  single<CollectionDbMapper> { CollectionDbMapperImpl(get()) }
  single<CollectionToDbMapper> { CollectionToDbMapperImpl(get()) }
  single<RecipeDbMapper> { RecipeDbMapperImpl() }
  single<RecipeToDbMapper> { RecipeToDbMapperImpl() }
  single { CollectionRequestFactory(get()) }
  single<BookmarkErrorPolicy> { BookmarkErrorHandler(get()) }
  single { AddBookmarkUseCase(get()) }
  single { DeleteBookmarkUseCase(get()) }
  single { RequestMapper() }
  single {
    val context = androidContext()
    val repositoryStatusReader = get<app.home.status.RepositoryStatusReader>()
    // androidContext() throws unless the Koin container was started with an Android context. The
    // "imageSize" value and the status reader, looked up by its fully qualified name, come from
    // other modules.
    CollectionMapper(get(named("imageSize")), context, repositoryStatusReader)
  }
  single { CollectionListMapper(get()) }
  single { BookmarkListFlagUseCase(get()) }
  single { LoadCollectionsUseCase(get()) }
  single { CollectionItemsUseCase(get()) }
  single { AddRecipesUseCase(get()) }
  single { CreateCollectionUseCase(get()) }
  single { RemoveCollectionUseCase(get()) }
  single { RemoveRecipeUseCase(get()) }
  single { ObserveCollectionsUseCase(get()) }
  single { RenameCollectionUseCase(get()) }
  // The router gets three dependencies, each found by the type of its constructor parameter.
  single { CollectionRepositoryRouter(get(), get(), get()) }
  single { CollectionItemsProvider(get(), get(), get(), get()) }
  single<SortPreferenceRepository> { SortPreferenceRepositoryImpl(get()) }
  single { GetSortPreferenceUseCase(get()) }
  single { SetSortPreferenceUseCase(get()) }
  single { MoveRecipeUseCase(get(), get()) }
  // A single with no arguments, so every consumer shares one instance and any state it holds.
  single { SortableCollections() }
  // The rating prompt that the collection, planner and recipe presenters step on each positive
  // event (its count is kept by the recipe module's MisaVanRepository); the counts at which it
  // shows are a resource array.
  single { RatingPromptUseCase(get(), androidContext().resources.getIntArray(R.array.rating_prompt_series).toList()) }
  // A factory, so each edit screen gets its own presenter. The view is passed to the presenter and
  // also forwarded with parametersOf to the sixth dependency's definition, which must declare a
  // matching parameter.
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
  // The use case takes one dependency, found by type.
  single { CollectionListFlowUseCase(get()) }
  // Bookmark toggling, my-recipes sync and download, and the created-recipes tab link: one of
  // the app's action handlers (app.di3's list).
  single { CollectionActionHandler(get(), get(), get(), get(), get()) }
  // This factory and the next both take an EditCollectionView. Koin tells them apart by the
  // requested presenter type.
  factory { (view: EditCollectionView) ->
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
  // Apart from the presenter type, this has the same shape as the add-recipes factory, with the
  // view forwarded to the fourth dependency.
  factory { (view: EditCollectionView) ->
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
  // The cooking history: kept in Realm, loaded from the organize service's cooking-history link;
  // customer recipes in it are filled in from the created recipes.
  single<SourceProvider> { RealmMelleLiaDataSource(get(), get(), get()) }
  // Takes the shared named home source as its sixth argument, so the cooking history is read
  // through the same source as the collections.
  single<MelleLiaRepository> {
    MelleLiaRepositoryImpl(get(), get(), get(), get(), get(), get(named("my recipe scs repository")))
  }
  single { MelleLiaEntryDtoMapper() }
  single { MelleLiaDbToEntryMapper() }
  single { MelleLiaEntryToDbMapper() }
  // Koin keys bindings by class, and generic arguments are erased at runtime. A second
  // ListConverter binding with other type arguments would therefore clash with this one. The
  // MideVioMapper is built here directly and is not looked up from the container.
  single<ListConverter<MelleLiaEntryDto, Single<List<MelleLiaEntry>>>> { MideVioSublistLoader(get(), MideVioMapper()) }
  single { MelleLiaMapper(androidContext(), get(), get(named("imageSize"))) }
  single { LoadMelleLiaAsCollectionWrapper(get(), get()) }
  single { MelleLiaProvider(get()) }
  // parametersOf passes values by position, so the third dependency must declare view, then
  // activity, in that order, and the fourth only the activity.
  factory { (view: BookmarksView, activity: MvpActivity) ->
    MelleLiaPresenter(
      view,
      get(),
      get { parametersOf(view, activity) },
      get { parametersOf(activity) },
    )
  }
  // The my-recipes tab: its list state, its presenter and the data it combines.
  factory { CollectionListManager() }
  // Whatever the container returns for app.action.ActionRouter is also returned for
  // ActivityStarter. Declaring the single as ActivityStarter makes the compiler check that
  // ActionRouter is assignable to it.
  single<ActivityStarter> { get<app.action.ActionRouter>() }
  single { CollectionFlagsUseCase(get()) }
  single { CollectionSummaryUseCase(get()) }
  single { CollectionListBuilder(androidContext(), get(), get(named("imageSize"))) }
  single { LoadGaltaRexAsCollectionWrapper(get(), RecipePrivilegesMapper(), androidContext(), get(named("imageSize"))) }
  // MyRecipesView and MyRecipesPresenter, like CollectionListManager and CollectionActionHandler
  // above, are not imported and so are resolved from this package. Only the activity is forwarded,
  // to the last dependency; the view goes straight to the presenter.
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
  // An opened collection (bookmarks, a created or saved collection, recently viewed), and sharing
  // it.
  single<CollectionSharingSettings> {
    val context = androidContext()
    // The same "uri custom scheme" value fills the first and eighth arguments. The three string
    // resources are read once, when this single is first created, so they follow the configuration
    // in effect at that moment.
    CollectionSharingConfig(
      get(named("uri custom scheme")),
      context.packageName,
      "",
      "",
      context.getString(R.string.collection_import_query_recipe_ids),
      context.getString(R.string.collection_import_query_title),
      context.getString(R.string.collection_import_recipe_id_separator),
      get(named("uri custom scheme")),
      1,
    )
  }
  // Takes three dependencies by type; one of them is the sharing settings defined just above.
  single { LoadCollectionSharingUriUseCase(get(), get(), get()) }
  // CollectionDetailPresenter is the aliased app.bookmarks2.MyRecipesPresenter, not this package's
  // MyRecipesPresenter. Its second-to-last dependency receives the activity and its last receives
  // the view and the activity, in that order.
  factory { (view: CollectionView, activity: MvpActivity) ->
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
  // The list of saved collections.
  factory { (view: CollectionsView, activity: MvpActivity) ->
    CollectionsPresenter(
      view,
      get(),
      get(),
      get(),
      get(),
      get(),
      get { parametersOf(activity) },
      get(),
    )
  }
  // The created recipes in my recipes; their action sheet and the free-membership check come
  // from the created-recipes and account modules.
  single { GaltaRexErrorBannerInjector() }
  // isTabletLayout() is read once, when this single is first created. The mapper keeps that value
  // even if the layout class later changes.
  single { GaltaRexCreationOptionsMapper(androidContext().isTabletLayout()) }
  single { GaltaRexErrorViewModelFactory() }
  single { EmptyStateMapper() }
  // The eighth and eleventh dependencies both receive the view and the activity, while the last
  // receives only the activity. Each target definition must take its parameters in that same
  // order.
  factory { (view: GaltaRexCollectionView, activity: MvpActivity) ->
    GaltaRexCollectionPresenter(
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
  // The collection screen's own presenter (its fragments bring theirs).
  factory { (view: MvpView) -> ScreenCollectionsPresenter(view, get { parametersOf(view) }) }
  // Importing a shared collection: the recipes it names, looked up by id through the search
  // module's RatingAggregator.
  single { RecipeCollectionMapper(get(named("imageSize"))) }
  // The view is passed twice to the last dependency, so that definition's two parameters both
  // receive this CollectionImportView.
  factory { (view: CollectionImportView) ->
    RecipeCollectionPresenter(view, get(), get(), get { parametersOf(view) }, get { parametersOf(view, view) })
  }
  // The search within my recipes: its screen's presenter, and the fragment's search over the
  // collections (bookmarks, created, saved, recently viewed) and the created recipes.
  factory { (view: MvpView) -> ScreenPresenter(view, get { parametersOf(view) }) }
  // The repository's four dependencies are found by type.
  single { CollectionsRecipeRepository(get(), get(), get(), get()) }
  single { SearchResultCollectionWrapper(get(), androidContext(), get(named("imageSize"))) }
  single { MideVioSearchMapper(get(named("imageSize"))) }
  // The sixth and seventh dependencies receive the view and the activity, and the last receives
  // only the activity. Because this is a factory, each search screen gets a new presenter, but the
  // mapper and the wrappers above it are shared singles.
  factory { (view: MideVioSearchView, activity: MvpActivity) ->
    MideVioSearchPresenter(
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
}
