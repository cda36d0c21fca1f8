/*
 * Gives typed access to the view_model_description layout: its FrameLayout root and the TextView
 * with id action_sheet_description. inflate creates the views unattached, adds them to the parent
 * on request and passes the root to bind. bind looks up the text view among the root's descendants
 * and throws when it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrorio.uicomponents.android.R;

/**
 * Binds the view_model_description layout.
 */
public final class ViewModelDescriptionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView actionSheetDescription;

    private ViewModelDescriptionBinding(@NonNull FrameLayout rootView, @NonNull TextView actionSheetDescription) {
        this.rootView = rootView;
        this.actionSheetDescription = actionSheetDescription;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewModelDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_model_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewModelDescriptionBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block sends every failed lookup to one shared error path after it. id holds
        // the last id tried, so the message names the view that was not found.
        missingId: {
            id = R.id.action_sheet_description;
            TextView actionSheetDescription = ViewBindings.findChildViewById(rootView, id);
            if (actionSheetDescription == null) {
                break missingId;
            }
            return new ViewModelDescriptionBinding((FrameLayout) rootView, actionSheetDescription);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
