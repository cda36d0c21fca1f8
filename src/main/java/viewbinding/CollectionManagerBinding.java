/*
 * Builds a typed holder for the collection manager layout's views and fails as soon as one of them
 * is absent. inflate inflates the layout with no parent and hands its root to bind. bind looks up
 * six required children by id in turn and constructs the holder only when every one is found. The
 * root itself is cast to LinearLayout, and getRoot returns it.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import resources.CollectionViewIds;

/**
 * Holds the views of the collection manager screen (create or rename a collection).
 */
public final class CollectionManagerBinding implements ViewBinding {

	private final LinearLayout root;

	public final AppBarLayout appBarLayout;

	public final Toolbar toolbar;

	public final ImageView saveButton;

	public final NestedScrollView scrollContainer;

	public final TextView headerText;

	/**
	 * Filled from the view whose id is CollectionViewIds.titleInput.
	 */
	public final ComposeView collectionTitleInputContainer;

	/**
	 * Private, so instances come only from bind, after each view has been checked for null.
	 */
	private CollectionManagerBinding(LinearLayout root, AppBarLayout appBarLayout, Toolbar toolbar,
			ImageView saveButton, NestedScrollView scrollContainer, TextView headerText,
			ComposeView collectionTitleInputContainer) {
		this.root = root;
		this.appBarLayout = appBarLayout;
		this.toolbar = toolbar;
		this.saveButton = saveButton;
		this.scrollContainer = scrollContainer;
		this.headerText = headerText;
		this.collectionTitleInputContainer = collectionTitleInputContainer;
	}

	@Override
	public LinearLayout getRoot() {
		return root;
	}

	public static CollectionManagerBinding inflate(LayoutInflater inflater) {
		// A null parent with attachToRoot false gives a root that is not attached, so the caller
		// must add it to a hierarchy itself.
		return bind(inflater.inflate(CollectionViewIds.layout, null, false));
	}

	public static CollectionManagerBinding bind(View rootView) {
		// id is set before each lookup, so after a break it still holds the first missing view's
		// id, which the message below names.
		int id;
// Each failed lookup breaks out of this labelled block to the throw; the block itself can only end
// by returning.
missingId: {
			id = CollectionViewIds.appBarLayout;
			AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
			if (appBarLayout == null) {
				break missingId;
			}
			id = CollectionViewIds.toolbar;
			Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}
			id = CollectionViewIds.saveButton;
			ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
			if (saveButton == null) {
				break missingId;
			}
			id = CollectionViewIds.scrollContainer;
			NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
			if (scrollContainer == null) {
				break missingId;
			}
			id = CollectionViewIds.headerText;
			TextView headerText = ViewBindings.findChildViewById(rootView, id);
			if (headerText == null) {
				break missingId;
			}
			id = CollectionViewIds.titleInput;
			ComposeView titleInput = ViewBindings.findChildViewById(rootView, id);
			if (titleInput == null) {
				break missingId;
			}
			// The cast requires the layout's root to be a LinearLayout; any other root type throws
			// ClassCastException here.
			return new CollectionManagerBinding((LinearLayout) rootView, appBarLayout, toolbar, saveButton,
					scrollContainer, headerText, titleInput);
		}
		// For example, with no toolbar, id is CollectionViewIds.toolbar and the message ends with
		// that id's resource name.
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
