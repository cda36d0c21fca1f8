/*
 * Wraps an already inflated controls view. bind finds the loading image view by id, keeps the
 * given view as the root, and throws a NullPointerException naming the id when the image view is
 * absent.
 */
package app.ui.binding4;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrorio.uicomponents.android.GarrorioLoadingImageView;

/**
 * Binding of the included controls beside a screen's toolbar: the loading image button (the
 * recipe screen's bookmark toggle on tablets).
 */
public final class IncludedControlsBinding implements ViewBinding {

    private final View rootView;
    public final GarrorioLoadingImageView loadingImageView;

    private IncludedControlsBinding(View rootView, GarrorioLoadingImageView loadingImageView) {
        this.rootView = rootView;
        this.loadingImageView = loadingImageView;
    }

    public static IncludedControlsBinding bind(View rootView) {
        // Kept in a local so the failure message can name the missing resource.
        int id = com.garrorio.evromex.R.id.loadingImageView;
        GarrorioLoadingImageView loadingImageView = ViewBindings.findChildViewById(rootView, id);
        if (loadingImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new IncludedControlsBinding(rootView, loadingImageView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
