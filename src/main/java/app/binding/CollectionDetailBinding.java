/*
 * Binds LayoutIds.recipeList for an opened collection: toolbar, its title text and filter button,
 * app bar, swipe-refresh container, recipe list and empty view. Callers either inflate through one
 * of the two inflate overloads, which both end in bind, or pass an already inflated root to bind.
 * bind resolves every view by id and throws on the first one missing, so a built instance holds
 * only non-null references. FragmentGaltaRexBinding and RecipeCollectionBinding inflate the same
 * layout id, and each of them requires a different set of views from it.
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
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds LayoutIds.recipeList for an opened collection: its toolbar with the menu button, the recipes and the empty view.
 */
public final class CollectionDetailBinding implements ViewBinding {

	private final View root;

	public final Toolbar toolbar;
	public final TextView toolbarTitle;
	public final View filterButton;
	public final AppBarLayout appBarLayout;
	public final SwipeRefreshLayout swipeRefresh;
	public final RecyclerView recyclerViewCollection;
	public final View emptyView;

	private CollectionDetailBinding(View root, Toolbar toolbar, TextView toolbarTitle, View filterButton, AppBarLayout appBarLayout, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerViewCollection, View emptyView) {
		this.root = root;
		this.toolbar = toolbar;
		this.toolbarTitle = toolbarTitle;
		this.filterButton = filterButton;
		this.appBarLayout = appBarLayout;
		this.swipeRefresh = swipeRefresh;
		this.recyclerViewCollection = recyclerViewCollection;
		this.emptyView = emptyView;
	}

	@Override
	public View getRoot() {
		return root;
	}

	public static CollectionDetailBinding inflate(LayoutInflater inflater) {
		// Same as the three-argument overload with a null parent and no attaching, so the root is
		// returned detached and gets no layout params from a parent.
		return inflate(inflater, null, false);
	}

	public static CollectionDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Inflating with attachToRoot false and then calling addView makes inflate return the
		// layout's own root rather than the parent. A non-null parent still supplies the layout
		// params. attachToParent true with a null parent fails with NullPointerException at
		// addView.
		View root = inflater.inflate(LayoutIds.recipeList, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * The views are looked up in field order: toolbar, title, filter button, app bar, swipe
	 * refresh, list, empty view. The first missing id throws with its resource name, and the ids
	 * after it are not checked.
	 */
	public static CollectionDetailBinding bind(View rootView) {
		Toolbar toolbar = ViewBindings.findChildViewById(rootView, ViewIds.toolbar);
		if (toolbar == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.toolbar));
		}
		TextView toolbarTitle = ViewBindings.findChildViewById(rootView, ViewIds.toolbarTitle);
		if (toolbarTitle == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.toolbarTitle));
		}
		View filterButton = ViewBindings.findChildViewById(rootView, ViewIds.filterButton);
		if (filterButton == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.filterButton));
		}
		AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, ViewIds.appBar);
		if (appBarLayout == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.appBar));
		}
		SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, ViewIds.swipeRefreshLayout);
		if (swipeRefresh == null) {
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
		return new CollectionDetailBinding(rootView, toolbar, toolbarTitle, filterButton, appBarLayout, swipeRefresh, recyclerViewCollection, emptyView);
	}
}
