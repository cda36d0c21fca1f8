/*
 * Binds a layout with a ConstraintLayout root holding an AppBarLayout, a Toolbar and a FrameLayout
 * content area. Both inflate overloads end in bind. bind resolves the three children in order and
 * throws a NullPointerException carrying the resource name of the first missing one. The no-parent
 * overload produces an unattached root.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarLayoutBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;

    public final AppBarLayout appBar;

    public final FrameLayout content;

    public final Toolbar toolbar;

    private ToolbarLayoutBinding(ConstraintLayout rootView
                                 , AppBarLayout appBar
                                 , FrameLayout content
                                 , Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.content = content;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Order is appBar, content, toolbar, so with several IDs absent only the earliest is reported.
     * The final cast requires the root to be a ConstraintLayout even when every child is found.
     */
    public static ToolbarLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.appBar;
            AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ViewIds.toolbarContent;
            FrameLayout content = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ToolbarLayoutBinding((ConstraintLayout) rootView, appBar, content, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Delegates with a null parent and no attaching, so the root gets no layout params from a
     * container and the caller must add it somewhere.
     */
    public static ToolbarLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating unattached makes the inflater return the layout root for bind. addView runs only
     * on request and then needs a non-null parent.
     */
    public static ToolbarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.toolbarLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
