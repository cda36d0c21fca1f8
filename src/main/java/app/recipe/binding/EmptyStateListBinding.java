/*
 * Collects four required views under a given root: a content group, a title, a RecyclerView and an
 * empty-state text. bind checks them in that order and stops at the first one that is absent,
 * throwing with that view's resource name.
 */
package app.recipe.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import recipe.ViewIds;

public final class EmptyStateListBinding implements ViewBinding {

    private final View rootView;
    public final Group contentGroup;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    private EmptyStateListBinding(
        View rootView,
        Group contentGroup,
        TextView titleText,
        RecyclerView recyclerView,
        TextView emptyText
    ) {
        this.rootView = rootView;
        this.contentGroup = contentGroup;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    /**
     * id is reassigned just before each lookup so it holds the id of the lookup that failed; for
     * example a found group and title but a missing RecyclerView leaves id at
     * ViewIds.listRecyclerView.
     */
    public static EmptyStateListBinding bind(View rootView) {
        int id = ViewIds.listContentGroup;
        Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
        if (contentGroup != null) {
            id = ViewIds.listTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewIds.listRecyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = ViewIds.emptyText;
                    TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (emptyText != null) {
                        return new EmptyStateListBinding(
                            rootView,
                            contentGroup,
                            titleText,
                            recyclerView,
                            emptyText
                        );
                    }
                }
            }
        }
        // Only reachable after a null lookup; a view of the wrong type fails earlier with
        // ClassCastException at its cast instead.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
