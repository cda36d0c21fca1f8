/*
 * Declares the callbacks a recipe screen fires for user actions such as bookmarking, adding to
 * lists, collections or a weekly plan, sharing and analytics tracking. A nested holder supplies
 * static helpers that fill default arguments. Each helper takes the receiver, the arguments, an
 * int mask and a marker object. Each set bit in the mask replaces one argument with its default
 * before the call goes to the receiver's own method, so implementers only write the full-argument
 * versions.
 */
package app.di4;

import app.analytics.RecipeInteraction;

import com.garrorio.uicomponents.android.LoadingView;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface RecipeActionListener {

    void onCustomAction(String actionKey, Function1 callback);

    void onCustomFunction(String functionKey, Function2 callback);

    void onAddToCreatedRecipesClicked(String documentId, String referenceData);

    void onToggleBookmarkState(String entitlementId, LoadingView loadingView, BookmarkCallback callback);

    void trackRecipeInteraction(String recipeId, String source, String referenceData, RecipeInteraction action, Map parameters);

    void onAddToShoppingListClicked(String recipeId, LoadingView loadingView, String eventName);

    void onAddToCollectionClicked(String recipeId, LoadingView loadingView);

    void onAddToMyWeekClicked(String recipeId, String distributionChannel, LoadingView loadingView, String eventName);

    void onCookTodayClicked(String recipeId, LoadingView loadingView, String eventName);

    void onSharedContent(String label, Map sharingBehaviorState, String distributionChannel);


    /**
     * In every helper, a non-null marker throws UnsupportedOperationException before any argument
     * is touched. Bit 1 stands for the first argument after the receiver, bit 2 for the second,
     * bit 4 for the third and so on; arguments whose bit is clear pass through unchanged.
     */
    public abstract class RecipeActionDefaults {

        /**
         * Only the loading view can default: f = 2 forwards null for it while recipeId is always
         * passed as given.
         */
        public static void onAddToCollectionClicked(RecipeActionListener self, String recipeId, LoadingView loadingView, int f, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: onAddToCollectionClicked");
            }
            if ((f & 2) != 0) {
                loadingView = null;
            }
            self.onAddToCollectionClicked(recipeId, loadingView);
        }

        /**
         * Bit 2 nulls the second string, so f = 2 calls the receiver with (referenceId, null).
         */
        public static void onAddToCreatedRecipesClicked(RecipeActionListener self, String referenceId, String source, int f, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: onAddToCreatedRecipesClicked");
            }
            if ((f & 2) != 0) {
                source = null;
            }
            self.onAddToCreatedRecipesClicked(referenceId, source);
        }

        /**
         * Bits 2, 4 and 8 null the tenant, loading view and placement respectively; f = 10 (2 + 8)
         * forwards (documentId, null, loadingView, null).
         */
        public static void onAddToMyWeekClicked(RecipeActionListener self, String documentId, String tenantId, LoadingView loadingView, String placementId, int f, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: onAddToMyWeekClicked");
            }
            boolean nullTenant = (f & 2) != 0;
            boolean nullLoading = (f & 4) != 0;
            boolean nullPlacement = (f & 8) != 0;

            if (nullTenant) tenantId = null;
            if (nullLoading) loadingView = null;
            if (nullPlacement) placementId = null;

            self.onAddToMyWeekClicked(documentId, tenantId, loadingView, placementId);
        }

        /**
         * Bit 2 nulls the loading view and bit 4 the source tag, so f = 6 forwards (contentId,
         * null, null).
         */
        public static void onAddToShoppingListClicked(RecipeActionListener self, String contentId, LoadingView loadingView, String sourceTag, int f, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: onAddToShoppingListClicked");
            }
            boolean nullLoading = (f & 2) != 0;
            boolean nullSource = (f & 4) != 0;

            if (nullLoading) loadingView = null;
            if (nullSource) sourceTag = null;

            self.onAddToShoppingListClicked(contentId, loadingView, sourceTag);
        }

        /**
         * Same scheme as the shopping-list helper: f = 4 keeps the loading view and forwards a
         * null tag.
         */
        public static void onCookTodayClicked(RecipeActionListener self, String recipeId, LoadingView loadingView, String sourceTag, int f, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: onCookTodayClicked");
            }
            boolean nullLoading = (f & 2) != 0;
            boolean nullTag = (f & 4) != 0;

            if (nullLoading) loadingView = null;
            if (nullTag) sourceTag = null;

            self.onCookTodayClicked(recipeId, loadingView, sourceTag);
        }

        /**
         * Bit 2 nulls the loading view and bit 4 the callback; with f = 4 the receiver gets no
         * BookmarkCallback to report through.
         */
        public static void onToggleBookmarkState(RecipeActionListener self, String id, LoadingView loadingView, BookmarkCallback callback, int f, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: onToggleBookmarkState");
            }
            boolean nullLoading = (f & 2) != 0;
            boolean nullCallback = (f & 4) != 0;

            if (nullLoading) loadingView = null;
            if (nullCallback) callback = null;

            self.onToggleBookmarkState(id, loadingView, callback);
        }

        /**
         * Unlike the others, the first two defaults are empty strings rather than null.
         */
        public static void trackRecipeInteraction(RecipeActionListener self, String source, String entityId, String treeId, RecipeInteraction interaction, Map params, int f, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: trackRecipeInteraction");
            }

            // f = 3 forwards "" for both the source and the entity id.
            if ((f & 1) != 0) source = "";
            if ((f & 2) != 0) entityId = "";

            // Bit 4 has no branch here, so the third string always passes through as given; bits 8
            // and 16 null the interaction and the parameter map.
            boolean nullInteraction = (f & 8) != 0;
            boolean nullParams = (f & 16) != 0;

            if (nullInteraction) interaction = null;
            if (nullParams) params = null;

            self.trackRecipeInteraction(source, entityId, treeId, interaction, params);
        }
    }

}
