/*
 * Inflates the shopping list layout and keeps its tab strip, pager, two action buttons and compose
 * host as fields. inflate optionally attaches the root to parent and always finishes in bind. bind
 * resolves all five views with findViewById in a single constructor call.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrorio.evromex.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the shopping list screen: its tabs and pages, the more and add-item buttons and the
 * add-item sheet's compose view.
 */
public final class ShoppingListBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final View moreButton;

    @NonNull
    public final View addItemButton;

    @NonNull
    public final ComposeView compose;

    private ShoppingListBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs, @NonNull ViewPager2 pager,
            @NonNull View moreButton, @NonNull View addItemButton, @NonNull ComposeView compose) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.pager = pager;
        this.moreButton = moreButton;
        this.addItemButton = addItemButton;
        this.compose = compose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShoppingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Although parent is @Nullable, attachToParent
        // true calls addView on it, so a null parent works only with false.
        View root = inflater.inflate(R.layout.shopping_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShoppingListBinding bind(@NonNull View rootView) {
        // The first argument casts the root to LinearLayout, so a different root type throws
        // before any lookup. findViewById also checks rootView itself and raises nothing for an
        // absent id.
        return new ShoppingListBinding((LinearLayout) rootView, rootView.findViewById(R.id.tabs), rootView.findViewById(R.id.pager),
                rootView.findViewById(R.id.moreButton), rootView.findViewById(R.id.addItemButton), rootView.findViewById(R.id.compose));
    }
}
