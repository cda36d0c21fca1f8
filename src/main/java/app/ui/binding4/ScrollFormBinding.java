/*
 * Binds a form layout under a ConstraintLayout root: a header, title, subtitle and caption texts,
 * a divider, an image, primary and secondary GarrorioButtons, and a ScrollView. Besides the
 * three-argument inflate, a one-argument form inflates with no parent. bind resolves the children
 * in order, reuses the root as container, and throws naming the first ID that is absent. Every
 * field of a returned binding is non-null.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.garrorio.uicomponents.android.GarrorioButton;

public final class ScrollFormBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout container;

    public final View divider;

    public final LinearLayout header;

    public final ImageView image;

    public final GarrorioButton primaryButton;

    public final TextView subtitle;

    public final GarrorioButton secondaryButton;

    public final ScrollView scroll;

    public final TextView title;

    public final TextView caption;

    /**
     * Parameters follow a different order from the field declarations. Arguments are positional
     * and several share a type (three TextViews, two GarrorioButtons, two ConstraintLayouts), so
     * the call in bind must list them in exactly this order or views are silently swapped between
     * fields.
     */
    private ScrollFormBinding(ConstraintLayout rootView
                              , LinearLayout header
                              , TextView title
                              , View divider
                              , ImageView image
                              , GarrorioButton primaryButton
                              , TextView subtitle
                              , TextView caption
                              , GarrorioButton secondaryButton
                              , ConstraintLayout container
                              , ScrollView scroll) {
        this.rootView = rootView;
        this.header = header;
        this.title = title;
        this.divider = divider;
        this.image = image;
        this.primaryButton = primaryButton;
        this.subtitle = subtitle;
        this.caption = caption;
        this.secondaryButton = secondaryButton;
        this.container = container;
        this.scroll = scroll;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Eight children are looked up in the order header, title, divider, image, primaryButton,
     * subtitle, caption, secondaryButton, then scroll after the root is reused as container. Each
     * lookup assigns id first, so a break leaves id naming the failing view. For example, a
     * missing caption reports ViewIds.caption even though the earlier lookups succeeded.
     */
    public static ScrollFormBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.scrollFormHeader;
            LinearLayout header = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = ViewIds.scrollFormTitle;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.divider;
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.image;
            ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ViewIds.primaryButton;
            GarrorioButton primaryButton = (GarrorioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewIds.subtitle;
            TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = ViewIds.caption;
            TextView caption = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = ViewIds.secondaryButton;
            GarrorioButton secondaryButton = (GarrorioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // container is the root itself rather than a looked-up child, so it and rootView are
            // the same ConstraintLayout. This step does not touch id, so the scroll lookup that
            // follows still reports its own ID if it fails.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = ViewIds.scroll;
            ScrollView scroll = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            return new ScrollFormBinding((ConstraintLayout) rootView, header, title, divider, image, primaryButton, subtitle, caption, secondaryButton, container, scroll);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere; the caller has to add it.
     */
    public static ScrollFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached so bind receives its own root. Only when attachToParent is
     * true is it added to parent, which must then be non-null.
     */
    public static ScrollFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.scrollForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
