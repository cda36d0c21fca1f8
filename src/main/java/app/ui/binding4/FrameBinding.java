/*
 * Wraps an already-created FrameLayout root; bind does no lookups, so the one public view, frame,
 * is the root itself.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout frame;

    private FrameBinding(FrameLayout rootView, FrameLayout frame) {
        this.rootView = rootView;
        this.frame = frame;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FrameBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other View type fails this cast with ClassCastException.
        FrameLayout frame = (FrameLayout) rootView;
        return new FrameBinding((FrameLayout) rootView, frame);
    }
}
