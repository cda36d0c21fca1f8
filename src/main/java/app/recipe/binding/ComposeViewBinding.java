/*
 * Wraps a layout whose root is itself a ComposeView: bind casts the given view, so the root and
 * composeView fields hold one object and no child lookup happens.
 */
package app.recipe.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeViewBinding implements ViewBinding {

    private final ComposeView rootView;
    public final ComposeView composeView;

    private ComposeViewBinding(ComposeView rootView, ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    public static ComposeViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type throws ClassCastException here.
        ComposeView composeView = (ComposeView) rootView;
        return new ComposeViewBinding(composeView, composeView);
    }

    @Override
    public ComposeView getRoot() {
        return rootView;
    }
}
