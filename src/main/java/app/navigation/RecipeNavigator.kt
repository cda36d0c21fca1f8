/*
 * Turns recipe screen events into calls on the legacy presenter, mostly as named navigation
 * actions with optional arguments or payloads. A context-menu tap logs, asks the presenter for the
 * recipe's bookmark state, builds an action sheet from that flag and routes the picked item back
 * to presenter handlers. Notification banner events either open the notification center or forward
 * a notification's details. When the link is the setup URI, a permission sheet is shown first.
 * Screen-level UI needs the object returned by the activity supplier to be an MvpActivity or
 * FragmentActivity, since it is cast directly.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity
import app.cooking.CookingCenterCommandDetail
import app.notification.model.NotificationCenterDetailInfo
import app.notifications.dialog.NotificationPermissionDialog
import app.notificationbanner.NotificationBannerEvent
import app.recipe2.RecipePresenter
import app.recipes2.AddToListAction
import app.recipes2.BookmarkAction
import app.recipes2.CookTodayAction
import app.recipes2.CreatedRecipesAction
import app.recipes2.RecipeActionItem
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.uicomponents.android.SlidingPopupWindow
import logging.Logger
import menu.MenuItemsFactory
import ui.DpUtils

public class RecipeNavigator(
    private val legacyNavigation: RecipePresenter,
    private val getActivityReference: Function0<Any?>
) {
    private fun addToCollection(recipeId: String) {
        this.legacyNavigation.onAddToCollectionClicked(recipeId)
    }

    private fun cookToday(recipeId: String) {
        this.legacyNavigation.onCookTodayClicked(recipeId)
    }

    private fun addToCreatedRecipes(recipeId: String) {
        this.legacyNavigation.onAddToCreatedRecipesClicked(recipeId)
    }

    private fun addToMyWeek(recipeId: String) {
        this.legacyNavigation.onAddToMyWeekClicked(recipeId)
    }

    private fun addToShoppingList(recipeId: String) {
        this.legacyNavigation.onAddToShoppingListClicked(recipeId)
    }

    /**
     * The loaded bookmark flag is passed to the factory as its ownedRecipe argument, so the sheet
     * content follows it.
     */
    private fun showMenu(recipeId: String, ownedRecipe: Boolean) {
        val items: List<RecipeActionItem> = MenuItemsFactory.build(ownedRecipe)
        val activity: MvpActivity = this.getActivityReference() as MvpActivity

        // dismissOnAction is false, so the sheet stays open unless handleMenuAction closes it.
        activity.showDefaultActionSheet(
            actionItemList = items,
            onActionItemClick = { sheet, item, _ ->
                handleMenuAction(item, sheet, recipeId)
            },
            dismissOnAction = false
        )
    }

    /**
     * Navigating actions (my week, collection, shopping list, created recipes) close the sheet
     * first; cook today and every bookmark action leave it open. ADD_BOOKMARK and both highlighted
     * remove variants all toggle the bookmark, and any unmatched item is only logged as a warning.
     */
    private fun handleMenuAction(selected: RecipeActionItem, sheet: SlidingPopupWindow, recipeId: String) {
        val selectedType = selected.content
        if (selectedType == CookTodayAction.COOK_TODAY) {
            cookToday(recipeId)
        } else if (selectedType == AddToListAction.ADD_TO_MY_WEEK) {
            sheet.dismiss()
            addToMyWeek(recipeId)
        } else if (selectedType == AddToListAction.ADD_TO_COLLECTION) {
            sheet.dismiss()
            addToCollection(recipeId)
        } else if (selectedType == AddToListAction.ADD_TO_SHOPPING_LIST) {
            sheet.dismiss()
            addToShoppingList(recipeId)
        } else if (selectedType == BookmarkAction.ADD_BOOKMARK) {
            toggleBookmark(recipeId)
        } else if (selectedType != BookmarkAction.REMOVE_CIRCLE_HIGHLIGHTED && selectedType != BookmarkAction.REMOVE_BOOKMARK_HIGHLIGHTED) {
            if (selectedType == CreatedRecipesAction.ADD_TO_CREATED_RECIPES_ACTION) {
                sheet.dismiss()
                addToCreatedRecipes(recipeId)
            } else {
                val logger = Logger.instance
                logger.warn("Invalid menu option " + selected.content)
            }
        } else {
            toggleBookmark(recipeId)
        }
    }

    private fun showNotificationPermissionSheet() {
        val activity: FragmentActivity = getActivityReference() as FragmentActivity

        // Looks up the tag first, so a repeated call while the sheet is showing adds no second
        // dialog.
        val dialogFragment = activity.supportFragmentManager.findFragmentByTag("notification permission bottom sheet fragment")
        if (dialogFragment == null) {
            val notificationPermissionDialog = NotificationPermissionDialog()
            notificationPermissionDialog.show(
                (getActivityReference() as FragmentActivity).supportFragmentManager, "notification permission bottom sheet fragment"
            )
        }
    }

    private fun toggleBookmark(recipeId: String) {
        this.legacyNavigation.onToggleBookmarkState(recipeId)
    }

    public fun onContextMenuClick(recipeId: String, recipeTitle: String) {
        val logger: Logger = Logger.instance;
        val builder = StringBuilder()
        builder.append("OnContextMenuClick ")
        builder.append(recipeTitle)
        builder.append(" with id: ")
        builder.append(recipeId)
        logger.info(builder.toString())
        // The menu is built only inside the callback, after the presenter reports the bookmark
        // state.
        loadBookmarkState(recipeId) { showMenu(recipeId, it) }
    }

    public fun openProfile() {
        this.legacyNavigation.navigate("com.garrorio.evromex.ACTION_START_PROFILE")
    }

    public fun loadBookmarkState(recipeId: String, onBookmarkStateLoadedListener: Function1<Boolean, Unit>) {
        this.legacyNavigation.fetchBookmarkState(recipeId, onBookmarkStateLoadedListener)
    }

    public fun openAssistantChat() {
        this.legacyNavigation.navigate(
            "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN", 
            "copilot:assistant:chat"
        )
    }

    /**
     * The payload may be null and is passed to the presenter as given.
     */
    public fun openCookingCenter(cookingCenterCommandDetail: CookingCenterCommandDetail?) {
        this.legacyNavigation.navigateWithPayload("com.garrorio.evromex.ACTION_START_COOKING_CENTER", cookingCenterCommandDetail)
    }

    fun openDataProtection() {
        this.legacyNavigation.navigate(
            "com.garrorio.evromex.ACTION_START_DATA_PROTECTION", 
            "profile:notification-settings-mobile", 
            DpUtils.requestCode
        )
    }

    /**
     * Two event kinds are handled; any other NotificationBannerEvent ends in
     * NoWhenBranchMatchedException.
     */
    fun handleBannerAction(bannerAction: NotificationBannerEvent) {
        if (bannerAction is NotificationBannerEvent.OnNotificationCenterClick) {
            this.legacyNavigation.navigate("com.garrorio.evromex.ACTION_START_NOTIFICATION_CENTER")
            return
        }

        if (bannerAction is NotificationBannerEvent.OnNotificationClick) {
            val event = bannerAction
            // The setup link still falls through to the navigation below, so both the permission
            // sheet and the item-invoked action happen.
            if (event.link == this.legacyNavigation.getNotificationSetUpUri()) {
                this.showNotificationPermissionSheet()
            }

            // The last field marks the banner as the origin of this item invocation.
            this.legacyNavigation.navigateWithPayload(
                "com.garrorio.evromex.ACTION_NOTIFICATION_CENTER_ITEM_INVOKED", 
                NotificationCenterDetailInfo(
                    event.id, 
                    event.title, 
                    event.message, 
                    event.link, 
                    "notification_banner_pressed"
                )
            )
            return
        }

        throw NoWhenBranchMatchedException()
    }

    public fun openRecipeDetail(recipeId: String, recipeTitle: String) {
        Logger.instance.info("navigate to Recipe: ${recipeTitle} with id: ${recipeId}")
        this.legacyNavigation.navigate("com.garrorio.evromex.ACTION_START_RECIPE_DETAIL", recipeId)
    }

    companion object
}
