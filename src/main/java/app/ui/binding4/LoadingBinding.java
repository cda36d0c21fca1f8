/*
 * Holds typed references for a loading layout: a ConstraintLayout root with a divider view, a
 * GarrorioLoadingImageView and a message text. inflate builds the layout detached, optionally adds
 * it to a parent, then calls bind. bind fails fast with a NullPointerException naming the first
 * child ID it could not resolve.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.garrorio.uicomponents.android.GarrorioLoadingImageView;

public final class LoadingBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;

    public final View divider;

    public final GarrorioLoadingImageView loadingView;

    public final TextView message;

    private LoadingBinding(ConstraintLayout rootView
                           , View divider
                           , GarrorioLoadingImageView loadingView
                           , TextView message) {
        this.rootView = rootView;
        this.divider = divider;
        this.loadingView = loadingView;
        this.message = message;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run divider, then loadingView, then message. id is reassigned before each one, so
     * the code after the labeled block reports whichever lookup returned null. Reaching the return
     * means all three were found, and the root must then be a ConstraintLayout for the cast to
     * succeed.
     */
    public static LoadingBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.divider;
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.loadingView;
            GarrorioLoadingImageView loadingView = (GarrorioLoadingImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = ViewIds.loadingMessage;
            TextView message = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            return new LoadingBinding((ConstraintLayout) rootView, divider, loadingView, message);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With attachToRoot false, parent serves only to supply layout params, so root is the layout
     * itself; addView then attaches it only on request.
     */
    public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
