/*
 * Binds LayoutIds.recipeList for the created recipes: app bar, swipe-refresh container, recipe
 * list, create button, an empty scroll view and a GenericErrorView kept as emptyState. Both
 * inflate overloads inflate the layout without attaching it, attach it only when asked, and then
 * call bind. bind checks exactly these six ids. A root that lacks the toolbar, which
 * CollectionDetailBinding requires from the same layout id, still binds here.
 */
package app.binding;

import android.view.LayoutInflater;
import app.evromex.collection.LayoutIds;
import app.evromex.collection.ViewIds;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrorio.uicomponents.android.error.GenericErrorView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds LayoutIds.recipeList for the created recipes: the list, the create button and the empty state.
 */
public final class FragmentGaltaRexBinding implements ViewBinding {

	private final View root;

	public final AppBarLayout appBarLayout;
	public final SwipeRefreshLayout swipeRefresh;
	public final RecyclerView recyclerViewCollection;
	public final View createButton;
	public final View emptyScrollView;
	public final GenericErrorView emptyState;

	private FragmentGaltaRexBinding(View root, AppBarLayout appBarLayout, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerViewCollection, View createButton, View emptyScrollView, GenericErrorView emptyState) {
		this.root = root;
		this.appBarLayout = appBarLayout;
		this.swipeRefresh = swipeRefresh;
		this.recyclerViewCollection = recyclerViewCollection;
		this.createButton = createButton;
		this.emptyScrollView = emptyScrollView;
		this.emptyState = emptyState;
	}

	@Override
	public View getRoot() {
		return root;
	}

	/**
	 * Delegates with a null parent and no attaching, so the root comes back detached.
	 */
	public static FragmentGaltaRexBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static FragmentGaltaRexBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// attachToRoot stays false so that inflate returns the inflated root itself, and the
		// optional addView places it in the parent afterwards. A null parent with attachToParent
		// true throws at addView.
		View root = inflater.inflate(LayoutIds.recipeList, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * The views are resolved in field order, and the first absent id throws NullPointerException
	 * with its resource name. emptyState must be a GenericErrorView and createButton can be any
	 * View, so only the types declared here constrain the layout.
	 */
	public static FragmentGaltaRexBinding bind(View rootView) {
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
		View createButton = ViewBindings.findChildViewById(rootView, ViewIds.createButton);
		if (createButton == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.createButton));
		}
		View emptyScrollView = ViewBindings.findChildViewById(rootView, ViewIds.emptyScrollView);
		if (emptyScrollView == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.emptyScrollView));
		}
		GenericErrorView emptyState = ViewBindings.findChildViewById(rootView, ViewIds.emptyState);
		if (emptyState == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.emptyState));
		}
		return new FragmentGaltaRexBinding(rootView, appBarLayout, swipeRefresh, recyclerViewCollection, createButton, emptyScrollView, emptyState);
	}
}
