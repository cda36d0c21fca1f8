/*
 * Binds a layout whose single required RecyclerView sits below a root by id. inflateInto inflates
 * the layout into a non-null parent and then binds against that parent, so the parent, not a new
 * view, is the binding's root.
 */
package app.recipe.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import recipe.LayoutIds;
import recipe.ViewIds;

public final class RecyclerViewBinding implements ViewBinding {

    private final View rootView;
    public final RecyclerView recyclerView;

    private RecyclerViewBinding(View rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public static RecyclerViewBinding bind(View rootView) {
        int id = ViewIds.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new RecyclerViewBinding(rootView, recyclerView);
    }

    /**
     * parent is required because the two-argument inflate attaches the layout to it; the inflated
     * view itself is not kept.
     */
    public static RecyclerViewBinding inflateInto(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(LayoutIds.recyclerContent, parent);
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
