/*
 * Binds the v2_scroll_buttons layout: a ConstraintLayout root with two buttons, an icon and a
 * ScrollView. inflate creates the layout, optionally attaches it and calls bind. bind finds the
 * four children by id in order, throws naming the first missing one, and only then casts the root.
 * The root is exposed as both root and contentLayout.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.garrorio.uicomponents.android.GarrorioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollButtonBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final GarrorioButton firstButton;

    public final GarrorioButton secondButton;

    public final ImageView iconImage;

    /**
     * Found by the contentScrollView id. It is a plain ScrollView rather than a NestedScrollView,
     * and a separate view from the root.
     */
    public final ScrollView scrollView;

    /**
     * Same object as root.
     */
    public final ConstraintLayout contentLayout;

    private ScrollButtonBinding(ConstraintLayout rootView, GarrorioButton firstButton,
            GarrorioButton secondButton, ImageView iconImage, ScrollView scrollView,
            ConstraintLayout contentLayout) {
        this.root = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.iconImage = iconImage;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ScrollButtonBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so root is the ConstraintLayout itself. addView then
        // attaches it, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.v2_scroll_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScrollButtonBinding bind(View rootView) {
        int id;
        // firstButton, secondButton, scroll_icon_image and contentScrollView are checked in that
        // order. If only the ScrollView is missing, three lookups succeed and the message names
        // contentScrollView.
        missingId: {
            id = ViewIds.firstButton;
            GarrorioButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ViewIds.secondButton;
            GarrorioButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ViewIds.scroll_icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.contentScrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // This cast runs only after the four lookups succeed. A root of another type therefore
            // throws ClassCastException here rather than the missing-view error.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            return new ScrollButtonBinding((ConstraintLayout) rootView, firstButton, secondButton,
                    iconImage, scrollView, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
