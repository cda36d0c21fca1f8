/*
 * Inflates the status toast layout from the UI components resources and binds its icon container,
 * icon and message text. bind looks them up in that order with ViewBindings. It either returns a
 * binding with all three set or throws naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrorio.uicomponents.android.R;

/**
 * Binds the status toast: an icon in its container beside the message text.
 */
public final class StatusToastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout iconContainer;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView message;

    /**
     * Called only from bind, after all three lookups have succeeded.
     */
    private StatusToastBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout iconContainer,
            @NonNull ImageView icon, @NonNull TextView message) {
        this.rootView = rootView;
        this.iconContainer = iconContainer;
        this.icon = icon;
        this.message = message;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatusToastBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned detached, with its layout_ attributes
        // unresolved.
        return bind(inflater.inflate(R.layout.status_toast, null, false));
    }

    @NonNull
    public static StatusToastBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a break leaves it on the view that was missing.
        // Example: with icon_container present but icon absent, id stays at R.id.icon and message
        // is never looked up.
        int id;
        missingId: {
            id = R.id.icon_container;
            FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
            if (iconContainer == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            // The root cast comes only after all three lookups succeed, so a missing view is
            // reported before a wrong root type.
            return new StatusToastBinding((LinearLayout) rootView, iconContainer, icon, message);
        }
        // getResourceName gives the package:type/entry form, so the message names the exact id
        // that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
