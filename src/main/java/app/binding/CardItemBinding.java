/*
 * Binds a card layout: inflate builds it from its layout resource, and bind finds twelve child
 * views by id in a fixed order, then builds the binding. The FrameLayout root fills two fields,
 * root and frame, so both always refer to the same view. There is no inflate overload without a
 * parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.evromex.collection.LayoutIds;
import app.evromex.collection.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {

	private final FrameLayout root;

	public final FrameLayout frame;

	public final ImageView iconBottom;

	public final ImageView iconEnd;

	public final ImageView iconStart;

	public final ImageView iconTop;

	public final ImageView thumbnail;

	public final CardView card;

	public final ConstraintLayout contentLayout;

	public final ImageView image;

	public final TextView title;

	public final TextView subtitle;

	public final ImageView icon;

	public final ImageView actionIcon;

	/**
	 * Parameters follow the lookup order in bind, not the field declaration order, so a new view
	 * must be added at the same position in both the call and this signature.
	 */
	private CardItemBinding(FrameLayout root,
			 ImageView image,
			 ConstraintLayout contentLayout,
			 CardView card,
			 TextView title,
			 ImageView thumbnail,
			 ImageView icon,
			 ImageView actionIcon,
			 FrameLayout frame,
			 TextView subtitle,
			 ImageView iconStart,
			 ImageView iconEnd,
			 ImageView iconTop,
			 ImageView iconBottom) {
		this.root = root;
		this.image = image;
		this.contentLayout = contentLayout;
		this.card = card;
		this.title = title;
		this.thumbnail = thumbnail;
		this.icon = icon;
		this.actionIcon = actionIcon;
		this.frame = frame;
		this.subtitle = subtitle;
		this.iconStart = iconStart;
		this.iconEnd = iconEnd;
		this.iconTop = iconTop;
		this.iconBottom = iconBottom;
	}

	@Override
	public FrameLayout getRoot() {
		return root;
	}

	public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Inflates without attaching and adds the root to parent afterwards only when asked, so a
		// null parent works only with attachToParent false.
		View root = inflater.inflate(LayoutIds.cardItem, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static CardItemBinding bind(View rootView) {
		// Each missing view breaks out with its id for the error message.
		int id;
// Lookups stop at the first missing view, so the message names only that one. For example, a
// missing cardTitle means thumbnail and every later view is never looked up, and the cardTitle id
// is reported.
missingId: {
			id = ViewIds.image;
			ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (image == null) {
				break missingId;
			}

			// Some field names differ from their ids: cardContent fills contentLayout, cardTitle
			// fills title and cardSubtitle fills subtitle.
			id = ViewIds.cardContent;
			ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (contentLayout == null) {
				break missingId;
			}

			id = ViewIds.card;
			CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
			if (card == null) {
				break missingId;
			}

			id = ViewIds.cardTitle;
			TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			id = ViewIds.thumbnail;
			ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (thumbnail == null) {
				break missingId;
			}

			id = ViewIds.icon;
			ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (icon == null) {
				break missingId;
			}

			id = ViewIds.actionIcon;
			ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (actionIcon == null) {
				break missingId;
			}

			// frame is the root itself rather than a looked-up child, so it has no id check. A
			// root that is not a FrameLayout throws ClassCastException here, before the later
			// lookups run.
			FrameLayout frame = (FrameLayout) rootView;

			id = ViewIds.cardSubtitle;
			TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (subtitle == null) {
				break missingId;
			}

			id = ViewIds.iconStart;
			ImageView iconStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (iconStart == null) {
				break missingId;
			}

			id = ViewIds.iconEnd;
			ImageView iconEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (iconEnd == null) {
				break missingId;
			}

			id = ViewIds.iconTop;
			ImageView iconTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (iconTop == null) {
				break missingId;
			}

			id = ViewIds.iconBottom;
			ImageView iconBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (iconBottom == null) {
				break missingId;
			}

			// This second cast of rootView matches the earlier one for frame, so root and frame
			// hold the same object.
			return new CardItemBinding((FrameLayout) rootView, image, contentLayout, card, title, thumbnail, icon,
					actionIcon, frame, subtitle, iconStart, iconEnd, iconTop, iconBottom);
		}
		// getResourceName turns the int id into its full resource name for the message, and the
		// failure is thrown as a NullPointerException rather than returned.
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
