/*
 * Binds LayoutIds.collections, the list of saved collections, to typed fields: toolbar and title,
 * app bar, swipe-refresh container, the collections list, an empty view and a GenericErrorView.
 * Both inflate overloads end in bind. bind resolves all seven child views by id and throws on the
 * first missing one, so every field of a built instance is non-null. The root is kept only for
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import app.evromex.collection.LayoutIds;
import app.evromex.collection.ViewIds;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrorio.uicomponents.android.error.GenericErrorView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds LayoutIds.collections for the list of saved collections: its toolbar, list, empty and error views.
 */
public final class CollectionsBinding implements ViewBinding {

	private final View root;

	public final Toolbar toolbar;
	public final TextView toolbarTitle;
	public final AppBarLayout appBarLayout;
	public final SwipeRefreshLayout swipeRefreshLayout;
	public final RecyclerView recyclerViewCollection;
	public final View emptyView;
	public final GenericErrorView errorView;

	private CollectionsBinding(View root, Toolbar toolbar, TextView toolbarTitle, AppBarLayout appBarLayout, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerViewCollection, View emptyView, GenericErrorView errorView) {
		this.root = root;
		this.toolbar = toolbar;
		this.toolbarTitle = toolbarTitle;
		this.appBarLayout = appBarLayout;
		this.swipeRefreshLayout = swipeRefreshLayout;
		this.recyclerViewCollection = recyclerViewCollection;
		this.emptyView = emptyView;
		this.errorView = errorView;
	}

	@Override
	public View getRoot() {
		return root;
	}

	public static CollectionsBinding inflate(LayoutInflater inflater) {
		// Equivalent to a null parent with attachToParent false, so the returned root is detached
		// and the caller adds it.
		return inflate(inflater, null, false);
	}

	public static CollectionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// The root is inflated unattached so that inflate returns the layout's root, and it is
		// only added to the parent when asked. A null parent with attachToParent true throws at
		// addView.
		View root = inflater.inflate(LayoutIds.collections, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * findChildViewById is generic, so each result is cast to the field's type when it is
	 * assigned. A view with the right id but another class, for example a plain View under
	 * ViewIds.errorView, fails with ClassCastException before the null check is reached. Only an
	 * id that is absent altogether reaches the NullPointerException branches.
	 */
	public static CollectionsBinding bind(View rootView) {
		Toolbar toolbar = ViewBindings.findChildViewById(rootView, ViewIds.toolbar);
		if (toolbar == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.toolbar));
		}
		TextView toolbarTitle = ViewBindings.findChildViewById(rootView, ViewIds.toolbarTitle);
		if (toolbarTitle == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.toolbarTitle));
		}
		AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, ViewIds.appBar);
		if (appBarLayout == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.appBar));
		}
		SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, ViewIds.swipeRefreshLayout);
		if (swipeRefreshLayout == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.swipeRefreshLayout));
		}
		RecyclerView recyclerViewCollection = ViewBindings.findChildViewById(rootView, ViewIds.recyclerView);
		if (recyclerViewCollection == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.recyclerView));
		}
		View emptyView = ViewBindings.findChildViewById(rootView, ViewIds.emptyView);
		if (emptyView == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.emptyView));
		}
		GenericErrorView errorView = ViewBindings.findChildViewById(rootView, ViewIds.errorView);
		if (errorView == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.errorView));
		}
		return new CollectionsBinding(rootView, toolbar, toolbarTitle, appBarLayout, swipeRefreshLayout, recyclerViewCollection, emptyView, errorView);
	}
}
