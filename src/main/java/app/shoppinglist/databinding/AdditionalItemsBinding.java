/*
 * Inflates the additional_items layout, whose root is a FrameLayout, and wraps that root; the
 * binding holds no other view reference.
 */
package app.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrorio.evromex.R;

/** Binds the by-recipe page of the shopping list (its list and header are looked up by id). */
public final class AdditionalItemsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private AdditionalItemsBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdditionalItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // view, so adding stays under attachToParent.
        View root = inflater.inflate(R.layout.additional_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root element to be a FrameLayout; any other root throws
        // ClassCastException.
        return new AdditionalItemsBinding((FrameLayout) root);
    }
}
