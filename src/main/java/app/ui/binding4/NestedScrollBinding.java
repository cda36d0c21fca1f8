/*
 * Binds a layout whose root is a NestedScrollView holding a ConstraintLayout container and an
 * image. inflate builds the layout and calls bind. bind looks up the two children and reuses the
 * root as the scroll field. A missing child makes bind throw with that child's resource name.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class NestedScrollBinding implements androidx.viewbinding.ViewBinding {
    private final NestedScrollView rootView;

    public final ConstraintLayout container;

    public final ImageView image;

    public final NestedScrollView scroll;

    private NestedScrollBinding(NestedScrollView rootView
                                , ConstraintLayout container
                                , ImageView image
                                , NestedScrollView scroll) {
        this.rootView = rootView;
        this.container = container;
        this.image = image;
        this.scroll = scroll;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * container is looked up first, then image, so when both are missing the message names
     * ViewIds.container.
     */
    public static NestedScrollBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.container;
            ConstraintLayout container = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.image;
            ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // scroll is not looked up. It is the root cast to NestedScrollView, so scroll and
            // rootView are the same object, and a root of any other type throws
            // ClassCastException.
            NestedScrollView scroll = (NestedScrollView) rootView;

            return new NestedScrollBinding((NestedScrollView) rootView, container, image, scroll);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * attachToRoot false keeps the returned view as the layout root rather than parent; parent
     * must be non-null when attachToParent is true.
     */
    public static NestedScrollBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.nestedScroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
