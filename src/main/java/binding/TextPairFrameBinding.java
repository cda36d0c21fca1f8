/*
 * Binds a frame layout holding two text views to a typed holder. inflate expands the layout,
 * optionally attaches it, and passes the root to bind. bind looks up the first text, takes the
 * container from the root by cast, then looks up the second text. A missing text view ends binding
 * with a NullPointerException naming its resource.
 */
package binding;

import app.di.LayoutIds;
import app.di.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextPairFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView secondText;

    private TextPairFrameBinding(@NonNull FrameLayout rootView, @NonNull TextView firstText,
            @NonNull FrameLayout container, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.container = container;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextPairFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent contributes layout params only; attaching happens through addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.textPairFrame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextPairFrameBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            // If this lookup fails, id equals ViewIds.firstText at the break, and the second
            // lookup is never made.
            id = ViewIds.firstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            // The container is the root itself, taken between the two lookups; it cannot be
            // missing, and it leaves id unchanged.
            FrameLayout container = (FrameLayout) rootView;

            id = ViewIds.secondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            return new TextPairFrameBinding((FrameLayout) rootView, firstText, container, secondText);
        }
        // Reached only by a break, so the resource named is whichever of the two text ids was last
        // assigned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
