/*
 * Wraps a layout whose root is itself a GarrorioButton and exposes it both as the root and as the
 * button field. inflate creates the view and bind checks and casts it.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources2.LayoutIds;

import com.garrorio.uicomponents.android.GarrorioButton;

public final class GarrorioButtonBinding implements androidx.viewbinding.ViewBinding {
    private final GarrorioButton rootView;

    public final GarrorioButton button;

    private GarrorioButtonBinding(GarrorioButton rootView
                                 , GarrorioButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public GarrorioButton getRoot() {
        return rootView;
    }

    /**
     * No child lookups happen here. The root is cast directly, so a non-null view of another type
     * fails with ClassCastException, and rootView and button end up as the same object.
     */
    public static GarrorioButtonBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        GarrorioButton button = (GarrorioButton) rootView;

        return new GarrorioButtonBinding((GarrorioButton) rootView, button);
    }

    public static GarrorioButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
