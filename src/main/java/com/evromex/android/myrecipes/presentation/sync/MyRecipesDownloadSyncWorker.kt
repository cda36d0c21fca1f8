/*
 * A background job that runs a sync use case and then downloads, for offline use, any not yet
 * stored recipes from collections marked offline-available. doWork blocks on the whole chain and
 * maps any thrown error to a failed result. Each repository is resolved from the Koin root scope
 * on first use. runSync chooses the path: when a collection id is given, that collection is
 * downloaded first and then all collections. Otherwise only the all-collections pass runs, which
 * merges four sources and downloads the collections one after another.
 */
@file:OptIn(KoinInternalApi::class)

package com.evromex.android.myrecipes.presentation.sync

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.data.bookmark.BookmarkRepository
import app.collection2.CollectionItemsProvider
import cookbook.model.RecipeCollection
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import app.collection3.CreatedCollectionRepository
import io.reactivex.rxjava3.functions.Function4
import logging.Logger
import org.koin.mp.KoinPlatformTools
import privovel.usecase.RecipeFilterController
import app.recipe.RecipeRepository
import app.data.config.SyncUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Flowable
import app.collection4.SavedCollectionRepository

class MyRecipesDownloadSyncWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams), KoinComponent {

    /**
     * The lookup runs on first access, so a missing definition throws inside doWork's try and
     * fails the work.
     */
    private val bookmarkRepository: BookmarkRepository by lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().scopeRegistry.rootScope.get<BookmarkRepository>(BookmarkRepository::class, null, null)
    }
    private val recentlyViewedRepository: RecipeFilterController by lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().scopeRegistry.rootScope.get<RecipeFilterController>(RecipeFilterController::class, null, null)
    }
    private val createdRepository: CreatedCollectionRepository by lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().scopeRegistry.rootScope.get<CreatedCollectionRepository>(CreatedCollectionRepository::class, null, null)
    }
    private val savedRepository: SavedCollectionRepository by lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().scopeRegistry.rootScope.get<SavedCollectionRepository>(SavedCollectionRepository::class, null, null)
    }
    private val collectionDetailRepository: CollectionItemsProvider by lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().scopeRegistry.rootScope.get<CollectionItemsProvider>(CollectionItemsProvider::class, null, null)
    }
    private val recipeRepository: RecipeRepository by lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().scopeRegistry.rootScope.get<RecipeRepository>(RecipeRepository::class, null, null)
    }
    private val syncUseCase: SyncUseCase by lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().scopeRegistry.rootScope.get<SyncUseCase>(SyncUseCase::class, null, null)
    }

    override fun doWork(): Result {
        try {
            Logger.debug("sync my recipes download started")
            // defer postpones runSync until sync completes, because building the download chain
            // already blocks on reading collections and must see the synced data.
            syncUseCase.execute()
                .andThen(Completable.defer { runSync() })
                .blockingAwait()

            Logger.debug("sync my recipes download finished")
            return Result.success()
        } catch (throwable: Throwable) {
            Logger.error(throwable, "sync my recipes download failed")
            return Result.failure()
        }
    }

    // An optional collection id in the input data limits the first download to that collection
    private fun runSync(): CompletableSource {
        val collectionId = inputData.getString("input data")
        // A null and an empty id both select the all-collections path.
        if (collectionId.isNullOrEmpty()) {
            Logger.debug("start download my recipes for all collections")
            return downloadAllRecipes()
        } else {
            Logger.debug("start download my recipes for collection $collectionId")
            return downloadCollectionById(collectionId)
        }
    }

    private fun downloadAllRecipes(): Completable {
        // combineLatest emits only after all four sources have emitted, and blockingFirst takes
        // that first combination, so this blocks the calling thread. It throws if a source
        // completes without emitting.
        val allCollections = Flowable.combineLatest(
            bookmarkRepository.syncBookmarks(false),
            recentlyViewedRepository.currentState(),
            createdRepository.getCustomLists(false),
            savedRepository.loadManagedCollections(false),
            Function4 { bookmarkCollection: List<RecipeCollection>, recentlyViewedCollection: List<RecipeCollection>, createdCollections: List<RecipeCollection>, savedCollections: List<RecipeCollection> ->
                ArrayList<RecipeCollection>().apply {
                    // The lists are concatenated without removing duplicates, so a collection
                    // found in several sources is processed once per source.
                    addAll(bookmarkCollection)
                    addAll(recentlyViewedCollection)
                    addAll(createdCollections)
                    addAll(savedCollections)
                }
            }).blockingFirst()

        // The collection list is already fetched; only the downloads wait until subscription.
        return Completable.fromCallable { downloadEligibleCollections(allCollections) }
    }

    private fun downloadEligibleCollections(
        allCollections: List<RecipeCollection>
    ) {
        val downloadEligibleCollections = ArrayList<RecipeCollection>()
        for (collection in allCollections) {
            if (collection.offlineAvailable) {
                downloadEligibleCollections.add(collection)
            }
        }
        for (collection in downloadEligibleCollections) {
            // Each collection finishes before the next starts. An error escaping here fails the
            // callable and stops the remaining collections.
            downloadCollection(collection).blockingAwait()
        }
    }

    private fun downloadCollection(collection: RecipeCollection): Completable {
        val collectionRecipes = ArrayList<String>()
        for (recipe in collection) {
            collectionRecipes.add(recipe.recipeId)
        }

        // The not-downloaded ids and the collection detail are read eagerly, when this method is
        // called and not when the returned Completable runs.
        val recipes = recipeRepository.filterNotDownloaded(collectionRecipes).blockingGet()
        val collectionDetail = collectionDetailRepository.getCollectionItems(collection.collectionId).blockingFirst()
        return Completable.fromCallable { downloadRecipes(recipes, collectionDetail) }
    }

    private fun downloadRecipes(
        recipes: List<String>,
        collectionDetail: List<RecipeCollection>
    ): Collection<Any> {
        val results = ArrayList<Any>()
        for (recipeId in recipes) {
            // Only the first detail item's flag decides. An empty detail list makes this index
            // throw once any recipe remains.
            if (collectionDetail[0].offlineAvailable) {
                recipeRepository.downloadIfMissing(recipeId)
                    .doOnError { Logger.error(it, "downloaded recipe $recipeId failed") }
                    .onErrorComplete().blockingAwait()
                results.add(Unit)
            } else {
                results.add(Completable.complete())
            }
        }
        return results
    }

    // Downloads the requested collection first, then all collections
    private fun downloadCollectionById(collectionId: String): Completable {
        // blockingFirst waits for the first emission, and index 0 needs at least one item.
        val collections = collectionDetailRepository.getCollectionItems(collectionId).blockingFirst()
        Logger.debug("start download my recipes for all collections after single sync")
        // downloadAllRecipes is called here, so its combine blocks before any download starts. The
        // full pass then recomputes missing recipes, so the requested collection's already stored
        // recipes are not fetched twice.
        return downloadCollection(collections[0]).andThen(downloadAllRecipes())
    }
}
