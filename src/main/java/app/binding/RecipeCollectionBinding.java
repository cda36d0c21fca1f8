/*
 * Binds LayoutIds.recipeList for a collection's recipe list: app bar, swipe-refresh container,
 * recipe list and a loading view. This is the smallest set of views that any binding here requires
 * from that layout id. Both inflate overloads end in bind, which throws on the first id it cannot
 * find, so a built instance holds four non-null views and the root.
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
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds LayoutIds.recipeList: a collection's recipe list under its app bar.
 */
public final class RecipeCollectionBinding implements ViewBinding {

	private final View root;

	public final AppBarLayout appBarLayout;
	public final SwipeRefreshLayout swipeRefresh;
	public final RecyclerView recyclerViewCollection;
	public final View loadingView;

	private RecipeCollectionBinding(View root, AppBarLayout appBarLayout, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerViewCollection, View loadingView) {
		this.root = root;
		this.appBarLayout = appBarLayout;
		this.swipeRefresh = swipeRefresh;
		this.recyclerViewCollection = recyclerViewCollection;
		this.loadingView = loadingView;
	}

	@Override
	public View getRoot() {
		return root;
	}

	public static RecipeCollectionBinding inflate(LayoutInflater inflater) {
		// Same as a null parent with no attaching, so the returned root is not yet in any view
		// tree.
		return inflate(inflater, null, false);
	}

	public static RecipeCollectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Inflated detached so that inflate returns the layout root, then added to the parent only
		// on request. attachToParent true with a null parent throws at addView.
		View root = inflater.inflate(LayoutIds.recipeList, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * The field loadingView is filled from ViewIds.loadingIndicator, not from an id of the same
	 * name, so a search by id has to use that name. A missing view throws with the resource name
	 * of the id, not the field.
	 */
	public static RecipeCollectionBinding bind(View rootView) {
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
		View loadingView = ViewBindings.findChildViewById(rootView, ViewIds.loadingIndicator);
		if (loadingView == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.loadingIndicator));
		}
		return new RecipeCollectionBinding(rootView, appBarLayout, swipeRefresh, recyclerViewCollection, loadingView);
	}
}
