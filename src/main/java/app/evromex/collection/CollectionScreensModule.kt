/*
 * Registers, in Koin, the objects the my-recipes screens look up: a recently-viewed limit read
 * from resources, the sharing settings built from string resources, the recently-viewed saver, the
 * feature and sharing use cases, the collection mapper and a presenter factory. Koin resolves each
 * get() only when a definition is first asked for, not when the module loads. So the named values
 * used here ("uri custom scheme", "max search recipe limit", "imageSize") only need to be in a
 * module loaded alongside this one, such as foundationModule, which defines "imageSize".
 */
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
import app.collections.SortableCollections
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import app.collection3.AddRecipesUseCase
import app.collection3.CreateCollectionUseCase
import app.collection3.CreatedCollectionRepository
import app.collection3.MoveRecipeUseCase
import app.collection3.ObserveCollectionsUseCase
import app.collection3.RemoveCollectionUseCase
import app.collection3.RemoveRecipeUseCase
import app.collection3.RenameCollectionUseCase
import data.RecentlyViewedOfflineAvailable
import domain.BookmarkErrorPolicy
import domain.RecentlyViewedSaverContract
import extensions.isTabletLayout
import home.HomeApi
import network.home.ScsHomeSource
import app.collection2.CollectionItemsProvider
import mapper.BookmarkRequestFactory
import mapper.CollectionDbMapper
import mapper.CollectionDbMapperImpl
import mapper.CollectionRequestFactory
import mapper.CollectionToDbMapper
import mapper.CollectionToDbMapperImpl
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
import app.collection2.CollectionRepositoryRouter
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

/**
 * The definitions of the my-recipes screens (presenters, view model) and of the data they alone
 * use, moved from AppModule.kt; they join the Application's modules once their classes compile.
 */
val collectionScreensModule = module {
  // As a single, the integer resource is read once, on first lookup, and then reused. The name
  // keeps it apart from any other Int definition.
  single(named("recently viewed items limit")) {
    androidContext().resources.getInteger(R.integer.recently_viewed_items_limit)
  }
  // Built once, so each text is resolved from the application context at first lookup and kept as
  // it was then.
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
  single<RecentlyViewedSaverContract> {
    // The explicit Int type matters, because Koin matches a definition by both type and qualifier.
    val recentlyViewedItemsLimit = get<Int>(named("recently viewed items limit"))
    RecentlyViewedSaver(get(), recentlyViewedItemsLimit)
  }
  single { FeatureAvailabilityUseCase(get()) }
  single { FeatureFlagUseCase(get()) }
  single { FeatureStateUseCase(get()) }
  single { CollectionSharingUseCase(get(), get(), get()) }
  // The "imageSize" suffix is the screen density rounded and kept at 1 or more. A density of 2.625
  // gives "3x", and 0.4 gives "1x".
  single { BookmarkCollectionMapper(androidContext(), get(), get(named("imageSize"))) }
  // Callers must pass the view with parametersOf(view), which this factory reads as an MvpView.
  // The presenter's second argument is looked up with that same view, so a definition of that type
  // that reads its parameters gets it too.
  factory { (view: MvpView) ->
    ActionBannersPresenter(view, get { parametersOf(view) })
  }
}
