/*
 * Gathers the views of a layout rooted in a FrameLayout: two Lottie animation views, a
 * ConstraintLayout container, a GarrorioButton and a NestedScrollView. Callers either inflate the
 * layout through inflate, which delegates to bind, or bind an existing view directly. bind
 * resolves all five children before building the binding, so a returned instance never holds a
 * null field.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrorio.uicomponents.android.GarrorioButton;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class LottieBinding implements androidx.viewbinding.ViewBinding {
    private final FrameLayout rootView;

    public final LottieAnimationView animationA;

    public final LottieAnimationView animationB;

    public final ConstraintLayout container;

    public final GarrorioButton button;

    public final NestedScrollView scroll;

    private LottieBinding(FrameLayout rootView
                          , LottieAnimationView animationA
                          , LottieAnimationView animationB
                          , ConstraintLayout container
                          , GarrorioButton button
                          , NestedScrollView scroll) {
        this.rootView = rootView;
        this.animationA = animationA;
        this.animationB = animationB;
        this.container = container;
        this.button = button;
        this.scroll = scroll;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The five lookups run in a fixed order: animationA, animationB, container, button, scroll. If
     * several IDs are absent, only the first in that order is reported, because the first null
     * breaks out of the labeled block with id still set to it. A view found under an ID but of
     * another type throws ClassCastException rather than this NullPointerException.
     */
    public static LottieBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.animationA;
            LottieAnimationView animationA = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (animationA == null) {
                break missingId;
            }

            id = ViewIds.animationB;
            LottieAnimationView animationB = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (animationB == null) {
                break missingId;
            }

            id = ViewIds.container;
            ConstraintLayout container = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.button;
            GarrorioButton button = (GarrorioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ViewIds.scroll;
            NestedScrollView scroll = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            // All five children are non-null at this point; the root itself must be a FrameLayout
            // or this cast throws ClassCastException.
            return new LottieBinding((FrameLayout) rootView, animationA, animationB, container, button, scroll);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The root is inflated unattached so bind gets the layout's own FrameLayout. It is added to
     * parent only when attachToParent is true, which then requires a non-null parent.
     */
    public static LottieBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.lottie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
