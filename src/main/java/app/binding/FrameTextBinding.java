/*
 * Binds a FrameLayout holding one text view: inflate creates it from its layout resource, and bind
 * finds the text view by the frameText id. If that view is absent, bind throws with the id's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.evromex.collection.LayoutIds;
import app.evromex.collection.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameTextBinding implements ViewBinding {

	private final FrameLayout root;

	public final TextView textView;

	private FrameTextBinding(FrameLayout root,
			 TextView textView) {
		this.root = root;
		this.textView = textView;
	}

	@Override
	public FrameLayout getRoot() {
		return root;
	}

	public static FrameTextBinding inflate(LayoutInflater inflater) {
		// Same as passing a null parent and false, so the root is not attached.
		return inflate(inflater, null, false);
	}

	public static FrameTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(LayoutIds.frameText, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static FrameTextBinding bind(View rootView) {
		// A missing view breaks out with its id for the error message.
		int id;
missingId: {
			id = ViewIds.frameText;
			TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (textView == null) {
				break missingId;
			}

			// The root is cast only after the text view is found, so a non-FrameLayout root that
			// has that child throws ClassCastException here.
			return new FrameTextBinding((FrameLayout) rootView, textView);
		}
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
