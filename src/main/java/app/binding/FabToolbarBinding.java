/*
 * Binds an already inflated root, because there is no inflate method here. bind looks up each
 * child by id and hands the nested section to MyRecipesBinding.bind, so one call validates both
 * layouts. The root may be any View and is not cast.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.evromex.collection.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FabToolbarBinding implements ViewBinding {

	private final View root;

	public final AppBarLayout appBar;

	public final FloatingActionButton fab;

	public final ConstraintLayout contentLayout;

	public final MyRecipesBinding myRecipesBinding;

	public final Toolbar toolbar;

	public final TextView titleText;

	private FabToolbarBinding(View root,
			 AppBarLayout appBar,
			 FloatingActionButton fab,
			 MyRecipesBinding myRecipesBinding,
			 Toolbar toolbar,
			 TextView titleText,
			 ConstraintLayout contentLayout) {
		this.root = root;
		this.appBar = appBar;
		this.fab = fab;
		this.myRecipesBinding = myRecipesBinding;
		this.toolbar = toolbar;
		this.titleText = titleText;
		this.contentLayout = contentLayout;
	}

	@Override
	public View getRoot() {
		return root;
	}

	public static FabToolbarBinding bind(View root) {
		// Each missing view breaks out with its id for the error message.
		int id;
missingId: {
			id = ViewIds.appBar;
			AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(root, id);
			if (appBar == null) {
				break missingId;
			}

			id = ViewIds.fab;
			FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(root, id);
			if (fab == null) {
				break missingId;
			}

			// The nested root is found here, and then MyRecipesBinding.bind checks its own
			// children. If one of those is missing, that call throws with its own id, and the
			// toolbar, title and content lookups below never run.
			id = ViewIds.myRecipes;
			View myRecipesView = ViewBindings.findChildViewById(root, id);
			if (myRecipesView == null) {
				break missingId;
			}
			MyRecipesBinding myRecipesBinding = MyRecipesBinding.bind(myRecipesView);

			id = ViewIds.toolbar;
			Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
			if (toolbar == null) {
				break missingId;
			}

			id = ViewIds.titleText;
			TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
			if (titleText == null) {
				break missingId;
			}

			id = ViewIds.contentLayout;
			ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
			if (contentLayout == null) {
				break missingId;
			}

			// This line is reached only once every lookup, including the nested binding, has
			// succeeded. getRoot later returns the same root that was passed in.
			return new FabToolbarBinding(root, appBar, fab, myRecipesBinding, toolbar, titleText, contentLayout);
		}
		// Failures inside the nested section never reach this line, because MyRecipesBinding.bind
		// throws on its own.
		String resourceName = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
