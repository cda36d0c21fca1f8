/*
 * Binds a layout whose required ComposeView sits below a given root. bind looks the view up by id
 * and throws if it is absent. inflateInto inflates the layout straight into a non-null parent and
 * then binds against that parent, so the parent becomes the binding's root.
 */
package app.recipe.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import recipe.LayoutIds;
import recipe.ViewIds;

public final class ComposeHostBinding implements ViewBinding {

    private final View rootView;
    public final ComposeView composeView;

    private ComposeHostBinding(View rootView, ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    public static ComposeHostBinding bind(View rootView) {
        int id = ViewIds.composeHost;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
        if (composeView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ComposeHostBinding(rootView, composeView);
    }

    /**
     * The two-argument inflate attaches the new views to parent, so bind receives parent and
     * getRoot later returns parent, not a newly inflated view.
     */
    public static ComposeHostBinding inflateInto(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(LayoutIds.composeHost, parent);
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
