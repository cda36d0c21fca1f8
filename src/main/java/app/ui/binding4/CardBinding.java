/*
 * Binds a card layout's CardView root and its four required children (two images, a title text and
 * an overlay view) to typed fields. inflate builds the layout and hands it to bind. bind resolves
 * each child by ID in a fixed order and either returns a filled binding or throws naming the first
 * ID it could not find. Fields are final, so a binding never changes after construction.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class CardBinding implements androidx.viewbinding.ViewBinding {
    private final CardView rootView;

    public final ImageView image;

    public final ImageView icon;

    public final TextView title;

    public final View overlay;

    private CardBinding(CardView rootView
                        , ImageView image
                        , ImageView icon
                        , TextView title
                        , View overlay) {
        this.rootView = rootView;
        this.image = image;
        this.icon = icon;
        this.title = title;
        this.overlay = overlay;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * id is set before each lookup, so when a break leaves the labeled block it still holds the
     * missing view's ID. For example, a null title lookup reports the resource name of
     * ViewIds.cardTitle. Once all four are found, the root must be a CardView or the cast throws
     * ClassCastException.
     */
    public static CardBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.cardImage;
            ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ViewIds.cardIcon;
            ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.cardTitle;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.cardOverlay;
            View overlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            return new CardBinding((CardView) rootView, image, icon, title, overlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflating with attachToRoot false makes the inflater return the layout's own root rather
     * than parent, which bind needs. When attachToParent is true, parent must be non-null for
     * addView.
     */
    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
