/*
 * Binds a card layout with an image, an overlay and a title to a typed holder. inflate expands the
 * layout, optionally attaches it, and passes the root to bind. bind looks up the three children in
 * order and wraps them with the root cast to CardView. If any child is missing, it throws a
 * NullPointerException naming that child's resource.
 */
package binding;

import app.di.LayoutIds;
import app.di.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final View overlayView;

    @NonNull
    public final TextView titleText;

    private ImageCardBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
            @NonNull View overlayView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.overlayView = overlayView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; addView attaches when attachToParent is true and
        // needs a non-null parent then.
        View root = inflater.inflate(LayoutIds.imageCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageCardBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // Lookups run image, overlay, title, and each sets id first. If the overlay is missing, id
        // equals ViewIds.overlayView at the break, and the title lookup never runs.
        missingId: {
            id = ViewIds.cardImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.overlayView;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            // The title comes from the cardTitle id, which the circle-image card layout also uses
            // for its title.
            id = ViewIds.cardTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a CardView; a root of another type throws ClassCastException at
            // this cast.
            return new ImageCardBinding((CardView) rootView, imageView, overlayView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
