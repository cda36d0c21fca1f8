/*
 * Adds a title display and an edit-mode switch to the bookmarks view contract.
 */
package app.bookmarks2;

public interface CollectionView extends BookmarksView {
    void showTitle(String title);
    void setEditMode(boolean editMode);
}
