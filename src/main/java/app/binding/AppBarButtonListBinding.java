/*
 * Binds one layout to typed fields: inflate builds the view tree from its layout resource and
 * passes the root to bind. bind finds five child views by id and keeps them in public final
 * fields. A binding exists only if every child is found; otherwise bind throws before any object
 * is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.garrorio.uicomponents.android.GarrorioButton;

import app.evromex.collection.LayoutIds;
import app.evromex.collection.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppBarButtonListBinding implements ViewBinding {

	private final ConstraintLayout root;

	public final AppBarLayout appBar;

	public final GarrorioButton button;

	public final FrameLayout container;

	public final RecyclerView recyclerView;

	public final Toolbar toolbar;

	private AppBarButtonListBinding(ConstraintLayout root,
			 AppBarLayout appBar,
			 GarrorioButton button,
			 FrameLayout container,
			 RecyclerView recyclerView,
			 Toolbar toolbar) {
		this.root = root;
		this.appBar = appBar;
		this.button = button;
		this.container = container;
		this.recyclerView = recyclerView;
		this.toolbar = toolbar;
	}

	@Override
	public ConstraintLayout getRoot() {
		return root;
	}

	public static AppBarButtonListBinding inflate(LayoutInflater inflater) {
		// A null parent means the root keeps no layout params from a container and stays detached
		// until the caller adds it.
		return inflate(inflater, null, false);
	}

	public static AppBarButtonListBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// attachToRoot is always false here; parent only supplies layout params, and attaching is
		// done by hand below. A true flag with a null parent fails at addView with a
		// NullPointerException.
		View root = inflater.inflate(LayoutIds.appBarButtonList, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static AppBarButtonListBinding bind(View root) {
		// Each missing view breaks out with its id for the error message.
		int id;
// After a break, id still names the last view tried. For example, if appBar and button are found
// but container is not, the message carries the container's resource name.
missingId: {
			id = ViewIds.appBar;
			AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(root, id);
			if (appBar == null) {
				break missingId;
			}

			id = ViewIds.button;
			GarrorioButton button = (GarrorioButton) ViewBindings.findChildViewById(root, id);
			if (button == null) {
				break missingId;
			}

			id = ViewIds.container;
			FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(root, id);
			if (container == null) {
				break missingId;
			}

			id = ViewIds.recyclerView;
			RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
			if (recyclerView == null) {
				break missingId;
			}

			id = ViewIds.toolbar;
			Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
			if (toolbar == null) {
				break missingId;
			}

			// The root cast runs only after all lookups pass, so a root of the wrong type throws
			// ClassCastException here rather than the missing-view error.
			return new AppBarButtonListBinding((ConstraintLayout) root, appBar, button, container, recyclerView,
					toolbar);
		}
		String resourceName = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
