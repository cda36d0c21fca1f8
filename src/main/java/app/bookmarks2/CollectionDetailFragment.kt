/*
 * Shows one recipe collection (bookmarks, a custom list, a managed collection or recently viewed
 * recipes) as a list with an app bar, an empty view and pull-to-refresh. onStart asks the
 * presenter to load the collection. showMessage then takes the loaded model, feeds the adapter,
 * restores any saved scroll position and sets up the empty-state view. onResume wires the filter
 * button, refresh and adapter callbacks, and onPause removes them, so they are live only while the
 * fragment is resumed. Menu taps build action sheets whose choices go to onMenuItemSelected or
 * onRecipeMenuItemSelected, which call the presenter, sometimes behind a confirm dialog, and
 * record analytics.
 */
package app.bookmarks2

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.analytics.CollectionInteraction
import app.analytics.RecipeInteraction
import app.binding.CollectionDetailBinding
import app.collection.model.CollectionSource
import app.collection.model.CollectionViewModel
import app.evromex.collection.CollectionMessage
import app.evromex.collection.DrawableRes
import app.evromex.collection.ViewIds
import app.evromex.collection.addRemoveDownloadAction
import app.evromex.collection.addMoveAction
import app.evromex.collection.addRemoveAction
import app.evromex.collection.addShareCollectionAction
import app.evromex.collection.trackMenuAction
import dialogs.DialogManager
import dialogconfig.ActionConfig
import dialogconfig.DialogConfig
import dialogconfig.ItemSwitch
import app.logging.Logger
import app.recipes2.AddToListAction
import app.recipes2.RecipeActionItem
import app.recipes2.addBookmarkAction
import app.recipes2.addCookTodayAction
import app.recipes2.addCreatedRecipesAction
import app.ui.extensions.requireHostContext as hostContext
import app.ui.extensions.isTabletLayout
import app.ui.extensions.setupToolbar
import app.ui.extensions.shareContent
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.myrecipes.presentation.collection.manager.CollectionManagerDetailInfo
import com.garrorio.uicomponents.android.bindRecyclerToAppBar
import com.garrorio.uicomponents.android.bindViewToAppBar
import com.garrorio.uicomponents.android.error.GenericErrorView
import com.garrorio.uicomponents.android.setVisible
import com.garrorio.uicomponents.android.toGravityLayoutParams
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CollectionDetailFragment : BaseCollectionFragment(), CollectionView {

    companion object {}

    /**
     * Scroll position read from the saved bundle in onViewCreated and held until the next
     * showMessage applies it once. It is cleared after use and in onDestroyView, so a stale
     * position is never reapplied.
     */
    private var savedScrollState: Parcelable? = null
    private lateinit var adapter: CollectionRecipesAdapter
    /**
     * Koin creates the presenter lazily on first use, passing this fragment and the host activity;
     * requireActivity throws if the fragment is not attached at that moment.
     */
    override val presenter by inject<MyRecipesPresenter> { parametersOf(this, requireActivity()) }
    private lateinit var binding: CollectionDetailBinding

    /**
     * Maps the collection type to the analytics screen name. A null collection, or any type other
     * than the four listed, yields an empty string, which showMessage still passes to
     * trackScreenWithFormat.
     */
    override fun getScreenName(): String {
            return when (collection?.listType) {
                CollectionSource.BOOKMARK -> "bookmarks"
                CollectionSource.CUSTOM -> "collection_created"
                CollectionSource.MANAGED -> "collection_saved"
                CollectionSource.RECENTLY_VIEWED -> "lastviewed"
                else -> ""
            }
    }

    override fun showTitle(uri: String) {
        // Despite the method's name, this opens the share flow with the given URI for all three
        // text arguments and a plain-text type.
        requireActivity().shareContent(uri, uri, uri, "text/plain")
    }

    /**
     * Shows exactly one of the empty view and the recycler, and binds whichever is visible to the
     * app bar so that view's scrolling drives the app bar.
     */
    override fun setEditMode(showEmptyView: Boolean) {

        binding.emptyView.setVisible(showEmptyView)
        binding.recyclerViewCollection.setVisible(!showEmptyView)

        when (showEmptyView) {
            true -> binding.appBarLayout.bindViewToAppBar(binding.emptyView)
            false -> binding.appBarLayout.bindRecyclerToAppBar(binding.recyclerViewCollection)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves only the layout manager state, under "scrollState". onViewCreated reads the same
        // key back, so the two keys must match.
        outState.putParcelable("scrollState", binding.recyclerViewCollection.layoutManager?.onSaveInstanceState())
    }

    override fun showMessage(collection: CollectionViewModel) {
        super.showMessage(collection)

        // On tablet layouts a managed collection gets its own toolbar. Its navigation button
        // returns to the collection list state instead of using the default back behaviour.
        if (isManagedCollectionAvailable()) {
            (activity as MvpActivity).setupToolbar(binding.toolbar)
            binding.toolbarTitle.toGravityLayoutParams(false)
            binding.toolbar.setNavigationOnClickListener { loadInitialState("COLLECTION_LIST") }
        }

        // Visibility comes from showMenu; see the worked cases there.
        binding.filterButton.setVisible(showMenu())

        adapter.setCollection(collection)

        // Restoring after setCollection lets the layout manager apply the position to the new
        // items. Nulling it afterwards means later reloads, such as pull-to-refresh, keep the
        // user's current scroll.
        savedScrollState?.let { binding.recyclerViewCollection.layoutManager?.onRestoreInstanceState(it) }
        savedScrollState = null

        // A downloaded collection cannot stay in selection mode: selection is turned off and the
        // user is told the collection is downloaded.
        if (adapter.isSelectionMode && collection.isDownloaded) {
            adapter.isSelectionMode = false
            showErrorMessage(CollectionMessage.collectionDownloadedMessage)
        }

        updateErrorView(collection)

        presenter.trackScreenWithFormat(getScreenName())
    }

    /**
     * Sets up the generic error view for the empty state; if the view is not found, the safe calls
     * make this a no-op. Bookmarks and custom lists share one illustration and all other types use
     * the list illustration. Titles and messages differ for bookmarks, custom and recently viewed
     * lists; managed or unknown types fall back to the custom collection texts.
     */
    private fun updateErrorView(collection: CollectionViewModel) {
        val errorView = view?.findViewById<GenericErrorView>(ViewIds.genericErrorView)
        errorView?.builder()
            ?.setImage(when (collection.listType) {
                CollectionSource.BOOKMARK -> DrawableRes.emptyCollectionIllustration
                CollectionSource.CUSTOM -> DrawableRes.emptyCollectionIllustration
                else -> DrawableRes.emptyListIllustration
            })
            ?.setTitle(when (collection.listType) {
                CollectionSource.BOOKMARK -> CollectionMessage.emptyBookmarksTitle
                CollectionSource.CUSTOM -> CollectionMessage.emptyCollectionTitle
                CollectionSource.RECENTLY_VIEWED -> CollectionMessage.emptyRecentlyViewedTitle
                else -> CollectionMessage.emptyCollectionTitle
            })
            ?.setMessage(when (collection.listType) {
                CollectionSource.BOOKMARK -> CollectionMessage.emptyBookmarksMessage
                CollectionSource.CUSTOM -> CollectionMessage.emptyCollectionMessage
                CollectionSource.RECENTLY_VIEWED -> CollectionMessage.emptyRecentlyViewedMessage
                else -> CollectionMessage.emptyCollectionMessage
            })
            ?.build()?.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CollectionDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is created with each view, matching onDestroyView detaching it from the
        // recycler.
        adapter = CollectionRecipesAdapter()
        binding.recyclerViewCollection.adapter = adapter

        // Set only on recreation. The position waits in savedScrollState because the items have
        // not loaded yet.
        savedInstanceState?.let {
            savedScrollState = it.getParcelable("scrollState")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.recyclerViewCollection.adapter = null
        savedScrollState = null
    }

    /**
     * Reloads on every start, so returning from another screen refreshes the contents.
     */
    override fun onStart() {
        super.onStart()
        presenter.loadCollection(listType)
    }

    override fun onResume() {
        super.onResume()
        // The export-support check runs on each tap, and its result decides what the sheet
        // contains. Bookmarks and recently viewed get every download action. Other types use
        // buildMenuItems, with the remove-download entry gated on isSharingAllowed. Types with no
        // menu get an empty sheet.
        binding.filterButton.setOnClickListener {
            presenter.loadExportState { exportSupported ->
                val actions = when (collection?.listType) {
                    // 书签, 最近浏览:
                    CollectionSource.BOOKMARK, CollectionSource.RECENTLY_VIEWED -> presenter.run {
                        RecipeDownloadAction.values().mapTo(ArrayList()) { RecipeActionItem(it) }
                    }
                    // 默认:
                    else -> buildMenuItems(collection?.listType, exportSupported)
                        ?.also { it.addRemoveDownloadAction(isSharingAllowed()) }
                        ?: emptyList()
                }
                showRecipeActionSheet(
                    actionItemList = actions,
                    onActionItemClick = { _, item, _ -> onMenuItemSelected(item) }
                )
            }
        }

        // Pull-to-refresh passes the current collection type and true as extra arguments, unlike
        // the plain load in onStart.
        binding.swipeRefresh.setOnRefreshListener { presenter.loadCollection(listType, collection?.listType, true) }

        // Offline toggles from the list report the type as UNKNOWN when no collection is loaded.
        adapter.onItemChecked = { collectionId, isAvailableOffline -> presenter.updateOfflineAvailability(collectionId, collection?.listType ?: CollectionSource.UNKNOWN, isAvailableOffline) }

        // Opens recipe detail with the URI-encoded collection title as page source, or a fixed
        // label when there is no collection. For example, id 42 in "Summer Dinners" gives
        // "42?page_source=Summer%20Dinners".
        adapter.onRecipeClick = {
            val pageSource = collection?.title ?: "\u4e66\u7b7e"
            presenter.performActionWithLink(
                "com.garrorio.evromex.ACTION_START_RECIPE_DETAIL",
                "${it.id}?page_source=${Uri.encode(pageSource)}"
            )
        }
        // Builds a per-recipe sheet once the presenter reports whether the recipe is bookmarked
        // and whether the user or an admin created it. The bookmark entry is skipped on custom
        // lists, and a remove entry is added only on custom lists. On bookmark or custom lists the
        // add-to-collection entry is swapped for a move entry. Dismissing the sheet without a
        // choice records a cancel event.
        adapter.onMenuClick = { recipeItem ->
            val isCustomList = collection?.listType == CollectionSource.CUSTOM
            val isBookmarkList = collection?.listType == CollectionSource.BOOKMARK
            val recipeId = recipeItem.id
            val recipeTitle = recipeItem.title
            presenter.onCustomFunction(recipeId) { isBookmark: Boolean, isCreatedByUserOrAdmin: Boolean ->
                val menuList = presenter.run {
                    AddToListAction.values().mapTo(ArrayList()) { RecipeActionItem(it) }
                }
                // 当前用户可以创建自己的食谱。
                menuList.addCreatedRecipesAction(isCreatedByUserOrAdmin)
                if (!isCustomList) {
                    // Bookmark lists pass the current list size as the position argument; other
                    // lists pass 0.
                    menuList.addBookmarkAction(isBookmark, if (isBookmarkList) menuList.size else 0, isBookmarkList)
                }

                val menuActionItems = menuList.addCookTodayAction()
                if (isCustomList) menuActionItems.addRemoveAction()
                if (isBookmarkList || isCustomList) {
                    // replace the "add to collection" entry with a "move" entry at the same position
                    val movePosition =
                        menuActionItems.indexOfFirst { it.content == AddToListAction.ADD_TO_COLLECTION }
                    // Only a match after the first position is replaced. A result of -1 (not
                    // found) or 0 leaves the list as it is.
                    if (movePosition > 0) {
                        menuActionItems.removeAt(movePosition)
                        menuActionItems.addMoveAction(movePosition)
                    }
                }

                showRecipeActionSheet(
                    actionItemList = menuList,
                    onActionItemClick = { _, item, _ ->
                        onRecipeMenuItemSelected(item, recipeId, recipeTitle)
                    },
                    onDismissBlock = { trackRecipeCancelled(recipeId, recipeTitle) }
                )
            }
        }
    }

    /**
     * Clears every listener set in onResume, plus the toolbar and app bar listeners, so no
     * callback reaches the presenter while paused. onResume sets the filter, refresh and adapter
     * listeners again.
     */
    override fun onPause() {
        super.onPause()
        binding.filterButton.setOnClickListener(null)
        binding.swipeRefresh.setOnRefreshListener(null)
        binding.toolbar.setNavigationOnClickListener(null)
        binding.appBarLayout.setOnScrollChangeListener(null)
        adapter.onItemChecked = null
        adapter.onRecipeClick = null
        adapter.onMenuClick = null
    }

    /**
     * True only when the loaded collection is both available offline and allows recipe downloads;
     * a null collection gives false.
     */
    private fun isSharingAllowed() = collection?.offlineAvailable == true && collection?.recipeDownloadEnabled == true

    /**
     * Returns the collection menu for managed and custom types and null for all others, which the
     * caller turns into an empty sheet. For custom lists, the share entry depends on the export
     * flag and on the collection having at least one item; null items count as none.
     */
    private fun buildMenuItems(listType: CollectionSource?, collectionSharingEnabled: Boolean): ArrayList<RecipeActionItem>? {
        return when (listType) {
            CollectionSource.MANAGED -> presenter.run {
                RemoveCollectionAction.values().mapTo(ArrayList()) { RecipeActionItem(it) }
            }
            CollectionSource.CUSTOM -> {
                val menuItems = presenter.run {
                    CollectionMenuAction.values().mapTo(ArrayList()) { RecipeActionItem(it) }
                }
                val hasItems = collection?.items.isNullOrEmpty().not()
                menuItems.addShareCollectionAction(collectionSharingEnabled, hasItems)
                menuItems
            }
            else -> null
        }
    }

    /**
     * Requires a loaded collection because of the assertion. It is true only for a managed
     * collection on a tablet layout.
     */
    private fun isManagedCollectionAvailable() = collection!!.listType == CollectionSource.MANAGED && requireContext().isTabletLayout()

    /**
     * Handles collection-level actions. Rename, delete and share record a collection_interaction
     * event. Delete records it when the dialog opens, before any confirm. Removing a download or a
     * saved collection records nothing, and unknown items are only logged.
     */
    private fun onMenuItemSelected(item: RecipeActionItem) {
        var trackingType: CollectionInteraction? = null
        when (item.content) {
            RecipeDownloadAction.REMOVE_DOWNLOAD -> {
                presenter.updateOfflineAvailability(
                    collectionId = collection!!.id,
                    listType = collection!!.listType,
                    isOfflineAvailable = false
                )
            }

            CollectionMenuAction.RENAME_COLLECTION -> {
                // Passes the fragment's listType as the collection id for the manager screen.
                presenter.performAction(
                    "com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER",
                    CollectionManagerDetailInfo(collectionId = listType)
                )
                trackingType = CollectionInteraction.VALUE_COLLECTION_INTERACTION_RENAME_COLLECTION
            }

            CollectionMenuAction.DELETE_COLLECTION -> {
                // The delete runs only from the dialog's confirm action; the cancel switch
                // triggers nothing here.
                val builder = DialogConfig(
                    hasDismissButton = false,
                    icon = null,
                    primaryAction = ActionConfig(CollectionMessage.dialogConfirm) {
                        presenter.deleteCollection(
                            collectionId = collection!!.id
                        )
                    },
                    switch = ItemSwitch(CollectionMessage.dialogCancel),
                    titleRes = CollectionMessage.deleteCollectionTitle,
                    contentRes = CollectionMessage.deleteCollectionMessage
                )
                // The host context must be an AppCompatActivity, or this cast throws.
                DialogManager.show(hostContext() as AppCompatActivity, builder)
                trackingType =
                    CollectionInteraction.VALUE_COLLECTION_INTERACTION_DELETE_COLLECTION
            }

            RemoveCollectionAction.REMOVE_COLLECTION -> {
                val builder = DialogConfig(
                    hasDismissButton = false,
                    icon = null,
                    primaryAction = ActionConfig(CollectionMessage.dialogConfirm) {
                        // reloadList is evaluated when confirm is pressed, so the list reloads
                        // only for a managed collection on a tablet layout.
                        presenter.removeSavedCollection(
                            collectionId = collection!!.id,
                            reloadList = isManagedCollectionAvailable()
                        )
                    },
                    switch = ItemSwitch(CollectionMessage.dialogCancel),
                    titleRes = CollectionMessage.removeCollectionTitle,
                    contentRes = CollectionMessage.removeCollectionMessage
                )
                DialogManager.show(hostContext() as AppCompatActivity, builder)
            }

            CollectionShareAction.SHARE_COLLECTION -> {
                presenter.loadSharingUri(
                    collectionId = collection!!.id,
                    listType = collection!!.listType
                )

                trackingType =
                    CollectionInteraction.VALUE_COLLECTION_INTERACTION_SHARE_COLLECTION
            }
            else -> Logger.AppLoggerInstance.error("Invalid menu option ${item.content}")
        }

        if (trackingType != null) {
            presenter.trackEvent("collection_interaction", trackingType)
        }
    }


    /**
     * Handles recipe-level actions. Remove asks for confirmation and records nothing here. Move
     * starts the move flow and is tracked below. Every other item goes to trackMenuAction, with
     * the collection title (or an empty string) as page source.
     */
    private fun onRecipeMenuItemSelected(item: RecipeActionItem, recipeId: String, recipeTitle: String) {
        var trackingType: RecipeInteraction? = null
        when (item.content) {

            RemoveAction.REMOVE -> {
                val builder = DialogConfig(
                    hasDismissButton = false,
                    icon = null,
                    primaryAction = ActionConfig(CollectionMessage.dialogConfirm) {
                        presenter.deleteRecipeFromCollection(
                            collection = collection!!,
                            recipeId = recipeId
                        )
                    },
                    switch = ItemSwitch(CollectionMessage.dialogCancel),
                    titleRes = CollectionMessage.removeRecipeTitle,
                    contentRes = CollectionMessage.removeRecipeMessage
                )
                DialogManager.show(hostContext() as AppCompatActivity, builder)
            }

            MoveRecipeAction.MOVE ->
            {
                // The collection type is passed as its enum name string.
                presenter.startMoveRecipe(collection!!.id, collection!!.listType.name, recipeId)
                trackingType = RecipeInteraction.VALUE_RECIPE_INTERACTION_MOVE
            }

            else -> item.trackMenuAction(
                presenter,
                recipeId,
                recipeTitle,
                trackingData = mapOf("page_source" to (collection?.title ?: ""))
            )
        }

        // Only the move branch sets trackingType. Both page fields fall back to the same fixed
        // label when no collection is loaded.
        if (trackingType != null) {
            presenter.trackRecipeInteraction(
                recipeId,
                recipeTitle,
                "collection_recipe_interaction",
                trackingType,
                mapOf(
                    "page_source" to (collection?.title ?: "\u6211\u7684\u98df\u8c31"),
                    "page_name" to (collection?.title ?: "\u6211\u7684\u98df\u8c31")
                )
            )
        }
    }

    /**
     * && binds before ||, so this reads as (not bookmark and not recently viewed) or sharing
     * allowed. A custom list always shows the button; a bookmark list shows it only when
     * isSharingAllowed is true.
     */
    private fun showMenu() = collection?.listType != CollectionSource.BOOKMARK && collection?.listType != CollectionSource.RECENTLY_VIEWED || isSharingAllowed()

    /**
     * Runs when the recipe sheet is dismissed. It uses the same event name and page fallbacks as
     * the move tracking.
     */
    private fun trackRecipeCancelled(recipeId: String, recipeTitle: String) {
        presenter.trackRecipeInteraction(
            recipeId,
            recipeTitle,
            "collection_recipe_interaction",
            RecipeInteraction.VALUE_RECIPE_INTERACTION_CANCEL,
            mapOf(
                "page_source" to (collection?.title ?: "\u6211\u7684\u98df\u8c31"),
                "page_name" to (collection?.title ?: "\u6211\u7684\u98df\u8c31")
            )
        )
    }

}
