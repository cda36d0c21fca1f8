/*
 * Binds a layout with two text views: inflate creates it from its layout resource, and bind finds
 * both text views by id before casting the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.evromex.collection.LayoutIds;
import app.evromex.collection.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextBinding implements ViewBinding {

	private final ConstraintLayout root;

	public final TextView subtitleText;

	public final TextView titleText;

	private TwoTextBinding(ConstraintLayout root,
			 TextView titleText,
			 TextView subtitleText) {
		this.root = root;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	@Override
	public ConstraintLayout getRoot() {
		return root;
	}

	public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// The root is never attached during inflation; addView below runs only for attachToParent
		// true.
		View root = inflater.inflate(LayoutIds.twoText, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static TwoTextBinding bind(View rootView) {
		// Each missing view breaks out with its id for the error message.
		int id;
missingId: {
			// Ids and fields differ in name: primaryText fills titleText and secondaryText fills
			// subtitleText. For example, a missing secondaryText reports that id's resource name.
			id = ViewIds.primaryText;
			TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = ViewIds.secondaryText;
			TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (subtitleText == null) {
				break missingId;
			}

			return new TwoTextBinding((ConstraintLayout) rootView, titleText, subtitleText);
		}
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
