/*
 * Wraps a layout whose root is the only bound view: root and layout are set from one cast, always
 * refer to the same ConstraintLayout, and no child lookups are made.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.evromex.collection.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class ConstraintLayoutBinding implements ViewBinding {

	private final ConstraintLayout root;

	public final ConstraintLayout layout;

	private ConstraintLayoutBinding(ConstraintLayout root,
			 ConstraintLayout layout) {
		this.root = root;
		this.layout = layout;
	}

	@Override
	public ConstraintLayout getRoot() {
		return root;
	}

	public static ConstraintLayoutBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static ConstraintLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(LayoutIds.constraintLayout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static ConstraintLayoutBinding bind(View rootView) {
		// Casting null would not fail, so without this check a null rootView would yield a binding
		// with null fields; instead it throws at once, naming the parameter.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}
		ConstraintLayout layout = (ConstraintLayout) rootView;
		return new ConstraintLayoutBinding(layout, layout);
	}
}
