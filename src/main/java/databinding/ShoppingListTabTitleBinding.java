/*
 * Inflates the tab title layout into the given parent and keeps the title text and amount-badge
 * compose host found there. parent also serves as the binding's root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.garrorio.evromex.R;

/** Binds a shopping list tab's title (a merge layout inflated into the tab's own view). */
public final class ShoppingListTabTitleBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tabTitleTextView;

    @NonNull
    public final ComposeView tabAmountBadgeComposeView;

    private ShoppingListTabTitleBinding(@NonNull View rootView, @NonNull TextView tabTitleTextView,
            @NonNull ComposeView tabAmountBadgeComposeView) {
        this.rootView = rootView;
        this.tabTitleTextView = tabTitleTextView;
        this.tabAmountBadgeComposeView = tabAmountBadgeComposeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShoppingListTabTitleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A non-null parent with no attach flag attaches the inflated children to parent, so the
        // lookups below search parent.
        inflater.inflate(R.layout.shopping_list_tab_title, parent);
        // findViewById returns the first match in parent's tree. If parent already holds views
        // with these ids, for example from inflating into it again, the earlier ones are returned.
        return new ShoppingListTabTitleBinding(parent, parent.findViewById(R.id.tabTitleTextView),
                parent.findViewById(R.id.tabAmountBadgeComposeView));
    }
}
