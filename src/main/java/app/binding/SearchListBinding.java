/*
 * Binds a layout with an app bar, error view, list, text field and toolbar: inflate builds it from
 * its layout resource. bind looks these up by id in that order and casts the LinearLayout root
 * last. The first missing view stops the lookups, and its id is reported.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.garrorio.uicomponents.android.error.GenericErrorView;

import app.evromex.collection.LayoutIds;
import app.evromex.collection.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchListBinding implements ViewBinding {

	private final LinearLayout root;

	public final EditText searchField;

	public final GenericErrorView errorView;

	public final AppBarLayout appBar;

	public final RecyclerView recyclerView;

	public final Toolbar toolbar;

	/**
	 * Parameters follow the lookup order in bind, not the field declaration order.
	 */
	private SearchListBinding(LinearLayout root,
			 AppBarLayout appBar,
			 GenericErrorView errorView,
			 RecyclerView recyclerView,
			 EditText searchField,
			 Toolbar toolbar) {
		this.root = root;
		this.appBar = appBar;
		this.errorView = errorView;
		this.recyclerView = recyclerView;
		this.searchField = searchField;
		this.toolbar = toolbar;
	}

	@Override
	public LinearLayout getRoot() {
		return root;
	}

	public static SearchListBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Only an overload with a parent exists here; pass null and false to inflate without a
		// container.
		View root = inflater.inflate(LayoutIds.searchList, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static SearchListBinding bind(View rootView) {
		// Each missing view breaks out with its id for the error message.
		int id;
missingId: {
			id = ViewIds.appBar;
			AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
			if (appBar == null) {
				break missingId;
			}

			id = ViewIds.errorView;
			GenericErrorView errorView = (GenericErrorView) ViewBindings.findChildViewById(rootView, id);
			if (errorView == null) {
				break missingId;
			}

			id = ViewIds.recyclerView;
			RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			// The text field here uses the listEditText id, not the editText id that
			// SearchFieldBinding looks up.
			id = ViewIds.listEditText;
			EditText searchField = (EditText) ViewBindings.findChildViewById(rootView, id);
			if (searchField == null) {
				break missingId;
			}

			id = ViewIds.toolbar;
			Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			// A root that is not a LinearLayout throws ClassCastException here, after all five
			// children were found.
			return new SearchListBinding((LinearLayout) rootView, appBar, errorView, recyclerView, searchField,
					toolbar);
		}
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
