/*
 * Binds a card layout holding a single button to a typed holder. inflate expands the layout
 * resource, optionally attaches it to a parent, then hands the root to bind. bind looks up the
 * button under the root and wraps root and button together. If the lookup fails, a
 * NullPointerException naming the missing resource is thrown, so a caller gets either a complete
 * holder or an exception.
 */
package binding;

import app.di.LayoutIds;
import app.di.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.garrorio.uicomponents.android.GarrorioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardButtonBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final GarrorioButton actionButton;

    private CardButtonBinding(@NonNull CardView rootView, @NonNull GarrorioButton actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params from the parent
        // without attaching the view. Attaching is then done by addView, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.cardButton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardButtonBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // With only one lookup, id always holds the button's id when the block is left by break,
        // so the message below names that view.
        missingId: {
            id = ViewIds.actionButton;
            GarrorioButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The root is cast to CardView, so a layout whose top element is another view type
            // fails here with a ClassCastException rather than the missing-view exception.
            return new CardButtonBinding((CardView) rootView, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
