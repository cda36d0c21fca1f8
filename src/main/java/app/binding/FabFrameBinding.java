/*
 * Binds a layout around any root View without casting it. root and content hold that same view,
 * while frame and fab come from id lookups that callers must null-check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.evromex.collection.LayoutIds;
import app.evromex.collection.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FabFrameBinding implements ViewBinding {

	private final View root;

	public final View content;

	public final FrameLayout frame;

	public final FloatingActionButton fab;

	/**
	 * Argument order is root, frame, content, fab; bind passes rootView for both root and content.
	 */
	private FabFrameBinding(View root,
			 FrameLayout frame,
			 View content,
			 FloatingActionButton fab) {
		this.root = root;
		this.frame = frame;
		this.content = content;
		this.fab = fab;
	}

	@Override
	public View getRoot() {
		return root;
	}

	public static FabFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(LayoutIds.fabFrame, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static FabFrameBinding bind(View rootView) {
		// Both views are optional here, so no check for missing ones.
		FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, ViewIds.frame);
		FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, ViewIds.frameFab);
		return new FabFrameBinding(rootView, frame, rootView, fab);
	}
}
