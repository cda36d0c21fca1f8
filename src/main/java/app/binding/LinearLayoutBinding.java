/*
 * Wraps a LinearLayout root with no child lookups: inflate builds it from its layout resource, and
 * bind only checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.evromex.collection.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {

	private final LinearLayout root;

	private LinearLayoutBinding(LinearLayout root) {
		this.root = root;
	}

	@Override
	public LinearLayout getRoot() {
		return root;
	}

	public static LinearLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// The root is not attached during inflation; attachToParent true adds it afterwards and
		// needs a non-null parent.
		View root = inflater.inflate(LayoutIds.linearLayout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static LinearLayoutBinding bind(View rootView) {
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}
		return new LinearLayoutBinding((LinearLayout) rootView);
	}
}
