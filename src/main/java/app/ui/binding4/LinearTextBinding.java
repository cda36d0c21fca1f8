/*
 * Gives typed access to the two text views of the v2_text_pair_column layout, rooted in a
 * LinearLayout. inflate creates the layout without attaching it, optionally adds it to the parent,
 * then calls bind. bind looks up first_text and then second_text, and throws naming the first one
 * that is missing.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.garrorio.uicomponents.android.GarrorioTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTextBinding implements ViewBinding {
    private final LinearLayout root;

    public final GarrorioTextView firstText;

    public final GarrorioTextView secondText;

    private LinearTextBinding(LinearLayout rootView, GarrorioTextView firstText,
            GarrorioTextView secondText) {
        this.root = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LinearTextBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so root is the inflated layout itself. Passing true for
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.v2_text_pair_column, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LinearTextBinding bind(View rootView) {
        int id;
        // The labelled block lets each failed lookup jump straight to the error path while id
        // still holds the id that was not found.
        missingId: {
            id = ViewIds.first_text;
            GarrorioTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = ViewIds.second_text;
            GarrorioTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after both children exist. A root of another type
            // throws ClassCastException here rather than the missing-view error.
            return new LinearTextBinding((LinearLayout) rootView, firstText, secondText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
