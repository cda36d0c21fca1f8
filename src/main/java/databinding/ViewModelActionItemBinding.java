/*
 * Binds a row made of a title and a loading-image icon, inflated from the UI components layout.
 * inflate optionally attaches the root and passes it to bind. bind checks title, then icon, with
 * ViewBindings. It either returns a full binding or throws naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrorio.uicomponents.android.GarrorioLoadingImageView;
import com.garrorio.uicomponents.android.R;

/**
 * Binds the view_model_action_item layout.
 */
public final class ViewModelActionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final GarrorioLoadingImageView icon;

    /**
     * Called only from bind, once both views have been found.
     */
    private ViewModelActionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull GarrorioLoadingImageView icon) {
        this.rootView = rootView;
        this.title = title;
        this.icon = icon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewModelActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. The root is added to parent only when attachToParent
        // is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.view_model_action_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewModelActionItemBinding bind(@NonNull View rootView) {
        // id holds the id just searched, so a break leaves it on the missing view. If title is
        // absent, the message names R.id.title and icon is never looked up.
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.icon;
            GarrorioLoadingImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            // The root cast comes after both lookups, so a missing view is reported before a root
            // that is not a LinearLayout.
            return new ViewModelActionItemBinding((LinearLayout) rootView, title, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
