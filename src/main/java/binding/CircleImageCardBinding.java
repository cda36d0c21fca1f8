/*
 * Binds a card layout with a background image, a circular avatar, a badge image, an overlay and a
 * title to one typed holder. inflate expands the layout, optionally attaches it, and passes the
 * root to bind. bind performs four child lookups in a fixed order before the title lookup, and the
 * inner card is taken from the root itself. Any missing child stops the sequence and throws a
 * NullPointerException naming that child's resource. The caller receives a holder only when every
 * view was found.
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

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CircleImageCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final View overlayView;

    @NonNull
    public final CardView innerCard;

    @NonNull
    public final TextView titleText;

    private CircleImageCardBinding(@NonNull CardView rootView, @NonNull ImageView backgroundImage,
            @NonNull CircleImageView avatarImage, @NonNull ImageView badgeImage,
            @NonNull View overlayView, @NonNull CardView innerCard, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.overlayView = overlayView;
        this.innerCard = innerCard;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CircleImageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.circleImageCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CircleImageCardBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // id is updated before each lookup, so on a break it still holds the id that failed. For
        // example, if the backgroundImage and avatarImage lookups succeed but the cardImage lookup
        // returns null, the message names the cardImage resource, and the later lookups are never
        // attempted.
        missingId: {
            id = ViewIds.backgroundImage;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = ViewIds.avatarImage;
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // The badge field is filled from the cardImage id; the field name and the id name
            // differ, so a layout change must keep that id on the badge image.
            id = ViewIds.cardImage;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = ViewIds.overlayView;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            // innerCard is the root view itself, not a child lookup, so it needs no null check,
            // and the holder stores the same object as both root and innerCard.
            CardView innerCard = (CardView) rootView;

            id = ViewIds.cardTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new CircleImageCardBinding((CardView) rootView, backgroundImage, avatarImage,
                    badgeImage, overlayView, innerCard, titleText);
        }
        // This line is reached only through a break. getResourceName turns the last attempted id
        // into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
