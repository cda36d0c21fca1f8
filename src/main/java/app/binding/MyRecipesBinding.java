/*
 * Binds a section whose root is a MyRecipesLayout to its included frame and recycler view. There
 * is no inflate method; FabToolbarBinding.bind calls bind on a view found inside its own layout.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evromex.android.myrecipes.presentation.MyRecipesLayout;

import app.evromex.collection.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyRecipesBinding implements ViewBinding {

	private final MyRecipesLayout root;

	public final FrameLayoutBinding includedBinding;

	public final RecyclerView recyclerView;

	private MyRecipesBinding(MyRecipesLayout root,
			 FrameLayoutBinding includedBinding,
			 RecyclerView recyclerView) {
		this.root = root;
		this.includedBinding = includedBinding;
		this.recyclerView = recyclerView;
	}

	@Override
	public MyRecipesLayout getRoot() {
		return root;
	}

	public static MyRecipesBinding bind(View rootView) {
		// Each missing view breaks out with its id for the error message.
		int id;
missingId: {
			id = ViewIds.includedFrame;
			View included = ViewBindings.findChildViewById(rootView, id);
			if (included == null) {
				break missingId;
			}
			// FrameLayoutBinding.bind casts the included view, so a non-FrameLayout there throws
			// ClassCastException before the recycler view is looked up.
			FrameLayoutBinding includedBinding = FrameLayoutBinding.bind(included);

			id = ViewIds.recipesList;
			RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			// The root is cast to MyRecipesLayout last, after both children are found.
			return new MyRecipesBinding((MyRecipesLayout) rootView, includedBinding, recyclerView);
		}
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
