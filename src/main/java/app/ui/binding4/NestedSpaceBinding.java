/*
 * Binds the v3_scroll_space layout, a NestedScrollView root that holds a label and a Space.
 * inflate builds the layout, optionally attaches it, then calls bind. bind checks the root type
 * first, then looks up the label and the spacer, throwing with the name of the first one absent.
 * scrollView and root refer to the same view.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.core.widget.NestedScrollView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.garrorio.uicomponents.android.GarrorioTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NestedSpaceBinding implements ViewBinding {
    private final NestedScrollView root;

    public final GarrorioTextView labelText;

    public final NestedScrollView scrollView;

    public final Space spacer;

    private NestedSpaceBinding(NestedScrollView rootView, NestedScrollView scrollView,
            GarrorioTextView labelText, Space spacer) {
        this.root = rootView;
        this.scrollView = scrollView;
        this.labelText = labelText;
        this.spacer = spacer;
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    public static NestedSpaceBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so root is its own top view. addView then attaches it,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.v3_scroll_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NestedSpaceBinding bind(View rootView) {
        int id;
        missingId: {
            // Unlike the other bindings with a cast root, this cast runs before any lookup. A root
            // of the wrong type therefore fails with ClassCastException even when children are
            // also missing.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = ViewIds.label_text;
            GarrorioTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ViewIds.spacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            return new NestedSpaceBinding((NestedScrollView) rootView, scrollView, labelText, spacer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
