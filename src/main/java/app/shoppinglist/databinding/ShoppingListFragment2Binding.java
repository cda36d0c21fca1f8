/*
 * Inflates the shopping_list_fragment2 layout and wraps its FrameLayout root, which is the only
 * view this binding keeps.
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

/** Binds the by-category page of the shopping list (its list and header are looked up by id). */
public final class ShoppingListFragment2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ShoppingListFragment2Binding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShoppingListFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here means parent only shapes the layout params; the view joins parent
        // just when attachToParent asks for it.
        View root = inflater.inflate(R.layout.shopping_list_fragment2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast holds only while the layout's root element is a FrameLayout; another root type
        // throws ClassCastException.
        return new ShoppingListFragment2Binding((FrameLayout) root);
    }
}
