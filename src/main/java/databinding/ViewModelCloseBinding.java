/*
 * Gives typed access to the root FrameLayout of the view_model_close layout, which has no child
 * views to look up. inflate builds the view tree unattached, adds it to the parent when asked, and
 * then hands the root to bind, which only casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrorio.uicomponents.android.R;

/**
 * Binds the view_model_close layout.
 */
public final class ViewModelCloseBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ViewModelCloseBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewModelCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, LayoutInflater returns the layout's own root rather than the
        // parent, so bind can cast it; adding it to the parent happens separately afterwards.
        View root = inflater.inflate(R.layout.view_model_close, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewModelCloseBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the given view is not a FrameLayout.
        return new ViewModelCloseBinding((FrameLayout) rootView);
    }
}
