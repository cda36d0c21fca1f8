/*
 * Binds a card layout whose content sits in a constraint layout to a typed holder. inflate expands
 * the layout resource, optionally attaches it, then calls bind. bind finds the content layout
 * under the root and stores it alongside the root cast to CardView. A missing content layout ends
 * in a NullPointerException that names its resource.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardContainerBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    private CardContainerBinding(@NonNull CardView rootView, @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given only so the inflater can derive layout params; attaching is done by
        // addView, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.cardContainer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardContainerBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // The single lookup means a break always leaves id set to the content layout's id, which
        // is then resolved to a resource name for the error message.
        missingId: {
            id = ViewIds.cardContent;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The cast makes CardView the required type of the layout's top element; any other
            // root type throws ClassCastException here.
            return new CardContainerBinding((CardView) rootView, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
