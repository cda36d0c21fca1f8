/*
 * Turns dispatched action ids into Completable work: toggling a bookmark, starting one-time My
 * Recipes syncs, or opening the customer-recipes screen with a back stack. handle picks a branch
 * by actionId, and each branch delegates to the use cases, to syncWorkerHelper.startOneTimeSync or
 * to the deep-link helpers. The deep-link path first reads the feature toggle, then builds
 * different activity stacks for tablet and phone layouts. Any action id that matches no branch
 * completes at once without side effects.
 */
package app.evromex.collection

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.core.app.TaskStackBuilder
import app.data.bookmark.AddBookmarkUseCase
import app.data.bookmark.DeleteBookmarkUseCase
import app.data.config.BookmarkCheckUseCase as CheckRecipeBookmarkUseCase
import app.details.FollowUpActionDetailInfo
import app.di4.ActionDispatcher
import app.di4.getActionDataString
import app.di4.toActionData
import app.domain.GetFeatureToggleUseCase
import app.ui.extensions.createActionIntent
import app.ui.extensions.isTabletLayout
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import com.evromex.android.myrecipes.presentation.MyRecipesTabDetailInfo
import com.evromex.android.myrecipes.presentation.collection.CollectionDetailInfo
import app.sync.data.SyncKind
import io.reactivex.rxjava3.core.Completable
import sync.SyncRequest
import sync.SyncWorkerHelper
import sync.join

/**
 * Registered as an ActionDispatcher.ActionHandler. It keeps no state of its own beyond the
 * injected use cases and sync helper.
 */
class CollectionActionHandler(
    private val checkRecipeBookmarkUseCase: CheckRecipeBookmarkUseCase,
    private val deleteRecipeFromBookmarksUseCase: DeleteBookmarkUseCase,
    private val addRecipeToBookmarksUseCase: AddBookmarkUseCase,
    private val syncWorkerHelper: SyncWorkerHelper,
    private val isForYouEnabledUseCase: GetFeatureToggleUseCase
) : ActionDispatcher.ActionHandler {

    override fun handle(
        context: Context?,
        rxBroadcast: ActionDispatcher,
        actionId: String,
        intent: Parcelable?,
        requestCode: Int?,
        flags: Int
    ): Completable {
        return when {
            actionId == "com.garrorio.evromex.ACTION_ADD_TO_BOOKMARK" -> {
                // If intent is null, or it yields no action data string, !! throws a
                // NullPointerException from handle itself, before any Completable exists.
                val bookmarkId = intent?.getActionDataString()!!
                // Toggles the bookmark. An existing bookmark is only deleted, while a new one is
                // added and then followed by a download sync of the "bookmarks" collection, so
                // only the add path waits for the sync to start.
                checkRecipeBookmarkUseCase.execute(bookmarkId)
                    .flatMapCompletable { isBookmarked ->
                        if (isBookmarked) {
                            deleteRecipeFromBookmarksUseCase.deleteBookmark(bookmarkId)
                        } else {
                            addRecipeToBookmarksUseCase.addBookmark(bookmarkId)
                                .andThen(syncCollection("bookmarks"))
                        }
                    }
            }
                // startsWith matches any action id that begins with the trigger-sync prefix,
                // including longer ids. The sync-all id is matched exactly and takes the same
                // path.
                actionId.startsWith("com.garrorio.evromex.ACTION_TRIGGER_MY_RECIPE_SYNC") || actionId == "com.garrorio.evromex.ACTION_TRIGGER_SYNC_ALL" -> {
                    syncRecipe(intent)
                }
                actionId == "com.garrorio.evromex.ACTION_TRIGGER_MY_RECIPE_DOWNLOAD" -> {
                    // Has the same non-null precondition as the bookmark branch. The action data
                    // string is used directly as the collection scope for the download sync.
                    val collectionId = intent?.getActionDataString()!!
                    syncCollection(collectionId)
                }
                actionId == "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_ON_MY_RECIPES_TAB" -> {
                    // The toggle's value becomes isForYouEnabled, which is carried into the
                    // HomeDetailInfo of the launched stack.
                    isForYouEnabledUseCase.get().flatMapCompletable(
                        {
                            // The as? cast turns any intent that is not a FollowUpActionDetailInfo
                            // into null, and then only the parent screens are launched.
                            launchDeepLink(context, intent as? FollowUpActionDetailInfo, it)
                        }
                    )
                }
            else -> Completable.complete()
        }
    }

    /**
     * Builds a single home intent that already selects the My Recipes tab with the
     * CUSTOMER_RECIPES collection inside it. The tablet layout uses this so one activity shows
     * both the list and the collection.
     */
    private fun createMyRecipesIntent(context: Context, isForYouEnabled: Boolean): Intent {
        return createActionIntent(
            context,
            "com.garrorio.evromex.ACTION_START_HOME",
            HomeDetailInfo(
                selectedTab = ViewIds.myRecipesTab,
                tabDetailInfo = MyRecipesTabDetailInfo(
                    collectionInfo = CollectionDetailInfo(
                        listType = "CUSTOMER_RECIPES",
                        id = "CUSTOMER_RECIPES"
                    )
                ),
                forYouEnabled = isForYouEnabled
            )
        )
    }

    private fun syncCollection(collectionId: String): Completable {
        // Uses the MyRecipesDownloadSync kind, with the collection id as the sync scope.
        return syncWorkerHelper.startOneTimeSync(SyncKind.MyRecipesDownloadSync, collectionId, true)
    }

    private fun syncRecipe(intent: Parcelable?): Completable {
        val syncRequest = SyncRequest.parse(intent)
        // The scopes parsed from the intent are merged into the single value that startOneTimeSync
        // takes. The request's enabled flag is passed along with them.
        val mergedScopes = syncRequest.syncScopes.join()

        return syncWorkerHelper.startOneTimeSync(SyncKind.MyRecipesSync, mergedScopes, syncRequest.enabled)
    }

    private fun launchDeepLink(context: Context?, actionDetail: FollowUpActionDetailInfo?, isForYouEnabled: Boolean): Completable {
        // A null context completes without launching anything. fromCallable defers starting
        // activities until subscription, so handle itself never opens a screen.
        return if (context == null) Completable.complete() else Completable.fromCallable {
            startDeepLink(actionDetail, context, isForYouEnabled)
        }
    }

    private fun startDeepLink(
        actionDetail: FollowUpActionDetailInfo?,
        context: Context,
        isForYouEnabled: Boolean
    ) {
        // This is null when no follow-up action was supplied, which decides whether a top activity
        // is stacked.
        val actionIntent = actionDetail?.let { createActionIntent(context, it.actionId, it.actionData) }

        // On tablets the home intent alone carries the collection. On phones home and collection
        // are separate activities, so the stack there is one level deeper.
        if (context.isTabletLayout()) {
            // Create full "back-stack" with parent item(s) and actual item
            val headIntent = createMyRecipesIntent(context, isForYouEnabled)

            if (actionIntent != null) {
                TaskStackBuilder.create(context)
                    .addNextIntent(headIntent)
                    .addNextIntent(actionIntent)
                    .startActivities()
            } else {
                // Without a follow-up action, only the home screen is opened and no task stack is
                // built.
                context.startActivity(headIntent)
            }
        } else {
            // Create full "back-stack" with parent item(s) and actual item
            var builder = TaskStackBuilder.create(context)
                .addNextIntent(
                    createActionIntent(
                        context,
                        "com.garrorio.evromex.ACTION_START_HOME",
                        HomeDetailInfo(
                                ViewIds.myRecipesTab,
                                forYouEnabled = isForYouEnabled
                            )
                    )
                )
                .addNextIntent(
                    createActionIntent(
                        context,
                        "com.garrorio.evromex.ACTION_START_COLLECTION",
                        "CUSTOMER_RECIPES".toActionData()
                    )
                )
            // addNextIntent is reassigned into builder so the optional follow-up intent ends up on
            // top of home and collection.
            if (actionIntent != null) {
                builder = builder.addNextIntent(actionIntent)
            }
            // startActivities shows the last added intent, and the earlier intents become its back
            // stack.
            builder.startActivities()
        }
    }
}
