/*
 * Binds a layout with a text field and an image: inflate builds it from its layout resource, and
 * bind finds both views by id, throwing for the first one missing. Both lookups must succeed
 * before the ConstraintLayout root is cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.evromex.collection.LayoutIds;
import app.evromex.collection.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchFieldBinding implements ViewBinding {

	private final ConstraintLayout root;

	public final ImageView imageView;

	public final EditText searchField;

	/**
	 * Constructor order is root, searchField, imageView, while the last two fields are declared in
	 * the reverse order.
	 */
	private SearchFieldBinding(ConstraintLayout root,
			 EditText searchField,
			 ImageView imageView) {
		this.root = root;
		this.searchField = searchField;
		this.imageView = imageView;
	}

	@Override
	public ConstraintLayout getRoot() {
		return root;
	}

	public static SearchFieldBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// The root is inflated detached; parent only provides layout params unless attachToParent
		// adds the root below.
		View root = inflater.inflate(LayoutIds.searchField, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static SearchFieldBinding bind(View rootView) {
		// Each missing view breaks out with its id for the error message.
		int id;
missingId: {
			// The editText id fills searchField, and below, editIcon fills imageView.
			id = ViewIds.editText;
			EditText searchField = (EditText) ViewBindings.findChildViewById(rootView, id);
			if (searchField == null) {
				break missingId;
			}

			id = ViewIds.editIcon;
			ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (imageView == null) {
				break missingId;
			}

			return new SearchFieldBinding((ConstraintLayout) rootView, searchField, imageView);
		}
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
