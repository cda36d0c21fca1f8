/*
 * Wraps a FrameLayout root with no child views to find. bind rejects null with a
 * NullPointerException and fails with ClassCastException for any other view type.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameLayoutBinding implements ViewBinding {

	private final FrameLayout root;

	private FrameLayoutBinding(FrameLayout root) {
		this.root = root;
	}

	@Override
	public FrameLayout getRoot() {
		return root;
	}

	public static FrameLayoutBinding bind(View rootView) {
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}
		return new FrameLayoutBinding((FrameLayout) rootView);
	}
}
