/*
 * Holds typed references to the views of the v2_scroll_content_constraint layout, whose root is a
 * NestedScrollView. inflate builds the layout and hands its root to bind. bind looks up three
 * children by id in a fixed order and throws on the first one that is absent. The root itself is
 * reachable both through getRoot and through the scrollView field.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintScrollBinding implements ViewBinding {
    private final NestedScrollView root;

    public final ConstraintLayout contentLayout;

    public final ImageView iconImage;

    public final TextView messageText;

    /**
     * Same object as root, because bind passes the cast root for both arguments.
     */
    public final NestedScrollView scrollView;

    private ConstraintScrollBinding(NestedScrollView rootView, ConstraintLayout contentLayout,
            ImageView iconImage, TextView messageText, NestedScrollView scrollView) {
        this.root = rootView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.scrollView = scrollView;
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    public static ConstraintScrollBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout's own root rather than the
        // parent. It is added by hand only when attachToParent is true, and that step needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.v2_scroll_content_constraint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConstraintScrollBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so when a lookup returns null the break leaves that id in
        // place and the code after the block names that view.
        missingId: {
            id = ViewIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.status_image;
            // The icon is found by the status_image id.
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // findChildViewById searches below the root, not the root itself, so the view that is
            // the root is taken by cast instead. This cast runs only once all three children were
            // found, and throws ClassCastException if the root is not a NestedScrollView.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            return new ConstraintScrollBinding((NestedScrollView) rootView, contentLayout, iconImage,
                    messageText, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
