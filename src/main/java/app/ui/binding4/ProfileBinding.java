/*
 * Binds eight child views: name and subtitle text, a badge, an icon and a status image, a circular
 * profile image, a frame and a divider. There is no inflate, so callers pass an existing root to
 * bind. bind performs the eight lookups in order and throws naming the first id it cannot find.
 * The root stays a plain View, so bind casts nothing and accepts any root type.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources2.ViewIds;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileBinding implements ViewBinding {
    /**
     * Kept as the View passed to bind, with no narrower type.
     */
    private final View rootView;

    public final ImageView badgeImage;

    public final FrameLayout frame;

    /**
     * Looked up by the div id and typed only as View, so any view type satisfies it.
     */
    public final View divider;

    public final ImageView iconImage;

    public final TextView nameText;

    public final CircleImageView profileImage;

    public final ImageView statusImage;

    public final TextView subtitleText;

    private ProfileBinding(View rootView, TextView nameText,
            ImageView badgeImage, FrameLayout frame,
            ImageView iconImage, CircleImageView profileImage,
            ImageView statusImage, View divider,
            TextView subtitleText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.badgeImage = badgeImage;
        this.frame = frame;
        this.iconImage = iconImage;
        this.profileImage = profileImage;
        this.statusImage = statusImage;
        this.divider = divider;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ProfileBinding bind(View rootView) {
        int id;
        // Each lookup sets id before searching, so when one returns null the break carries that id
        // to the message. For example, if name_text, badge_image and frame resolve but
        // profile_icon_image does not, the error names profile_icon_image and the later ids are
        // never checked.
        missingId: {
            id = ViewIds.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.badge_image;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = ViewIds.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            // iconImage is found by the profile_icon_image id.
            id = ViewIds.profile_icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.profile_image;
            CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            // statusImage uses the status_image id, the same id ConstraintScrollBinding uses for
            // its icon.
            id = ViewIds.status_image;
            ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
            if (statusImage == null) {
                break missingId;
            }

            id = ViewIds.div;
            View divide = ViewBindings.findChildViewById(rootView, id);
            if (divide == null) {
                break missingId;
            }

            // subtitleText is found by the message_text id.
            id = ViewIds.message_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The local divide becomes the divider field. The arguments must match the constructor
            // order, which starts with nameText before badgeImage and ends with subtitleText.
            return new ProfileBinding(rootView, nameText, badgeImage, frame, iconImage,
                    profileImage, statusImage, divide, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
