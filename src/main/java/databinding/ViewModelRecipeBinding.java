/*
 * Gives typed access to the view_model_recipe layout: a CardView root holding a title TextView, an
 * ImageView and a plain View named recipeIndicator. inflate creates the tree without attaching it,
 * adds it to the parent when asked, and delegates to bind. bind looks up the three children in a
 * fixed order and builds the binding only when all of them are found; otherwise it throws, naming
 * the first id that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrorio.uicomponents.android.R;

/**
 * Binds the view_model_recipe layout.
 */
public final class ViewModelRecipeBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final ImageView itemImage;

    @NonNull
    public final View recipeIndicator;

    private ViewModelRecipeBinding(@NonNull CardView rootView, @NonNull TextView itemTitle, @NonNull ImageView itemImage, @NonNull View recipeIndicator) {
        this.rootView = rootView;
        this.itemTitle = itemTitle;
        this.itemImage = itemImage;
        this.recipeIndicator = recipeIndicator;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewModelRecipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_model_recipe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewModelRecipeBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it holds the id that failed. For
        // example, if item_title and item_image are found but recipe_indicator is not, the
        // exception names recipe_indicator.
        int id;
        missingId: {
            id = R.id.item_title;
            TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }
            id = R.id.item_image;
            ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }
            id = R.id.recipe_indicator;
            View recipeIndicator = ViewBindings.findChildViewById(rootView, id);
            if (recipeIndicator == null) {
                break missingId;
            }
            // The root is cast, not looked up, so a root that is not a CardView throws
            // ClassCastException even when all three children exist.
            return new ViewModelRecipeBinding((CardView) rootView, itemTitle, itemImage, recipeIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
