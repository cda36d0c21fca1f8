/*
 * Binds the views of an inflated collection-import layout to typed fields, so the screen reaches
 * its toolbar, app bar, recipe list and import button without repeated lookups. inflate inflates
 * LayoutIds.activityCollectionImport with no parent and hands the root to bind. bind finds each
 * child by id and stops at the first one missing. The built object keeps the root and the four
 * views, all non-null, for as long as the caller holds it.
 */
package app.binding;

import android.view.LayoutInflater;
import app.evromex.collection.LayoutIds;
import app.evromex.collection.ViewIds;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds LayoutIds.activityCollectionImport: a shared collection's recipes under the app bar and the button that imports them.
 */
public final class ActivityCollectionImportBinding implements ViewBinding {

	private final View root;

	public final Toolbar toolbar;
	public final AppBarLayout appbar;
	public final RecyclerView recyclerViewCollection;
	public final View importButton;

	private ActivityCollectionImportBinding(View root, Toolbar toolbar, AppBarLayout appbar, RecyclerView recyclerViewCollection, View importButton) {
		this.root = root;
		this.toolbar = toolbar;
		this.appbar = appbar;
		this.recyclerViewCollection = recyclerViewCollection;
		this.importButton = importButton;
	}

	@Override
	public View getRoot() {
		return root;
	}

	/**
	 * Unlike the other bindings here, there is only this parent-less inflate, so the caller has to
	 * attach getRoot() itself, for example as the activity's content view.
	 */
	public static ActivityCollectionImportBinding inflate(LayoutInflater inflater) {
		return bind(inflater.inflate(LayoutIds.activityCollectionImport, null, false));
	}

	/**
	 * Each lookup searches the root's children. A null result throws NullPointerException carrying
	 * the missing id's resource name, so a layout without any of the four views fails here rather
	 * than at first use.
	 */
	public static ActivityCollectionImportBinding bind(View rootView) {
		Toolbar toolbar = ViewBindings.findChildViewById(rootView, ViewIds.toolbar);
		if (toolbar == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.toolbar));
		}
		AppBarLayout appbar = ViewBindings.findChildViewById(rootView, ViewIds.appBar);
		if (appbar == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.appBar));
		}
		RecyclerView recyclerViewCollection = ViewBindings.findChildViewById(rootView, ViewIds.recyclerView);
		if (recyclerViewCollection == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.recyclerView));
		}
		View importButton = ViewBindings.findChildViewById(rootView, ViewIds.importButton);
		if (importButton == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.importButton));
		}
		return new ActivityCollectionImportBinding(rootView, toolbar, appbar, recyclerViewCollection, importButton);
	}
}
