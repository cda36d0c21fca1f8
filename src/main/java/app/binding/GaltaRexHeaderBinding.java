/*
 * Binds LayoutIds.recipesHeader, the row above a collection's recipes, to its title and
 * recipe-count texts, the selection indicator and the select button. Instances come from inflate,
 * with an optional parent, or from bind on a row view that already exists. bind resolves the four
 * views in field order and throws on the first one missing, so all four fields of a built instance
 * are non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import app.evromex.collection.LayoutIds;
import app.evromex.collection.ViewIds;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The count row above a collection's recipes (LayoutIds.recipesHeader): the count, and the download selection.
 */
public final class GaltaRexHeaderBinding implements ViewBinding {

	private final View root;

	public final TextView titleText;
	public final TextView textRecipeCount;
	public final View selectionIndicator;
	public final View selectButton;

	private GaltaRexHeaderBinding(View root, TextView titleText, TextView textRecipeCount, View selectionIndicator, View selectButton) {
		this.root = root;
		this.titleText = titleText;
		this.textRecipeCount = textRecipeCount;
		this.selectionIndicator = selectionIndicator;
		this.selectButton = selectButton;
	}

	@Override
	public View getRoot() {
		return root;
	}

	public static GaltaRexHeaderBinding inflate(LayoutInflater inflater) {
		// Delegates with a null parent and no attaching, which leaves attaching the row to the
		// caller.
		return inflate(inflater, null, false);
	}

	public static GaltaRexHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// attachToRoot false keeps the returned view the header root. addView then attaches it
		// only when requested, and a null parent with attachToParent true throws there.
		View root = inflater.inflate(LayoutIds.recipesHeader, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Each id is cast to its field's type on assignment, so titleText and textRecipeCount must be
	 * TextViews in the layout. The selection views can be any View.
	 */
	public static GaltaRexHeaderBinding bind(View rootView) {
		TextView titleText = ViewBindings.findChildViewById(rootView, ViewIds.titleText);
		if (titleText == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.titleText));
		}
		TextView textRecipeCount = ViewBindings.findChildViewById(rootView, ViewIds.textRecipeCount);
		if (textRecipeCount == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.textRecipeCount));
		}
		View selectionIndicator = ViewBindings.findChildViewById(rootView, ViewIds.selectionIndicator);
		if (selectionIndicator == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.selectionIndicator));
		}
		View selectButton = ViewBindings.findChildViewById(rootView, ViewIds.selectButton);
		if (selectButton == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.selectButton));
		}
		return new GaltaRexHeaderBinding(rootView, titleText, textRecipeCount, selectionIndicator, selectButton);
	}
}
