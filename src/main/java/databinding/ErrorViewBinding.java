/*
 * Resolves the error view's image, title, message and action button after its layout has been
 * inflated into a parent. inflate attaches the layout's children to parent and binds parent, so
 * getRoot returns that parent. bind checks the ids in a fixed order. It either returns a binding
 * with all four views set or throws naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrorio.uicomponents.android.R;

/**
 * Binds R.layout.generic_error_view, a merge layout inflated into its parent view.
 */
public final class ErrorViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.ImageView image;

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final android.widget.TextView message;

    @NonNull
    public final com.garrorio.uicomponents.android.GarrorioButton button;

    /**
     * Called only from bind, once every view has been found.
     */
    private ErrorViewBinding(@NonNull View rootView, @NonNull android.widget.ImageView image, @NonNull android.widget.TextView title, @NonNull android.widget.TextView message, @NonNull com.garrorio.uicomponents.android.GarrorioButton button) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.message = message;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A non-null parent with no attach flag attaches the inflated children to parent, and bind
        // then searches parent for them.
        inflater.inflate(R.layout.generic_error_view, parent);
        return bind(parent);
    }

    @NonNull
    public static ErrorViewBinding bind(@NonNull View rootView) {
        // Each step stores its id before the lookup, so a null result breaks out with id still set
        // and the message below names that view. Example: with image and title present but message
        // absent, the search stops at message and button is never looked up.
        int id;
        missingId: {
            id = R.id.image;
            android.widget.ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.title;
            android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.message;
            android.widget.TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            id = R.id.button;
            com.garrorio.uicomponents.android.GarrorioButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            return new ErrorViewBinding(rootView, image, title, message, button);
        }
        // getResourceName gives the package:type/entry form of the id, so the text identifies
        // exactly which entry to check in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
