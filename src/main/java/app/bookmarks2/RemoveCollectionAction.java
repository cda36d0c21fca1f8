package app.bookmarks2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.recipes2.RecipeActionType;

import app.evromex.collection.DrawableRes;
import app.evromex.collection.CollectionMessage;

/**
 * Declares a single action type, REMOVE_COLLECTION, for removing a collection. It shares the
 * removal icon with RemoveAction but carries its own title resource, and it also asks for
 * confirmation.
 */
public enum RemoveCollectionAction implements RecipeActionType {
    REMOVE_COLLECTION(DrawableRes.remove, CollectionMessage.removeCollection, true);

    private static final EnumEntries<RemoveCollectionAction> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final boolean confirmation;
    private final int messageRes;
    private final int titleRes;

    /**
     * As in RemoveAction, messageRes receives the drawable id, so getIconRes returns
     * DrawableRes.remove, while titleRes holds CollectionMessage.removeCollection.
     */
    RemoveCollectionAction(int messageRes, int titleRes, boolean confirmation) {
        this.messageRes = messageRes;
        this.titleRes = titleRes;
        this.confirmation = confirmation;
    }

    @Override
    public boolean getShowConfirmation() {
        return this.confirmation;
    }

    @Override
    public int getIconRes() {
        return this.messageRes;
    }

    @Override
    public int getTitleRes() {
        return this.titleRes;
    }
}
