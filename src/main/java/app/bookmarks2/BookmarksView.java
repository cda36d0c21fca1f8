/*
 * Declares the screen contract for bookmarks, joining the MVP view and loading view roles with
 * finishing, loading an initial state for a menu name, showing a message and toggling loading. The
 * nested defaults helper fills in the menu name before forwarding to loadInitialState.
 */
package app.bookmarks2;

import app.collection.model.CollectionViewModel;
import app.presentation.base.MvpView;
import com.garrorio.uicomponents.android.LoadingView;

public interface BookmarksView extends MvpView, LoadingView {
    void finish();

    void loadInitialState(String menuName);

    abstract class BookmarksViewDefaults {
        // Uses "bookmarks" as the menu name when bit 0 of the mask is set.
        public static void loadInitialState$default(BookmarksView bookmarksView, String menuName, int mask, Object superCall) {
            // A non-null superCall is rejected before the mask is read, so the default is applied
            // only on direct calls.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadInitialState");
            }
            if ((mask & 1) != 0) {
                menuName = "bookmarks";
            }
            bookmarksView.loadInitialState(menuName);
        }
    }

    void showMessage(CollectionViewModel viewModel);

    void showLoading(boolean loading);
}
