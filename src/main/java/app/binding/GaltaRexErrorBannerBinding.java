/*
 * Binds the single ComposeView of LayoutIds.galtaRexErrorBanner, so whoever inflates the row can
 * set Compose content on it. Both inflate overloads end in bind, which throws if that view is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import app.evromex.collection.LayoutIds;
import app.evromex.collection.ViewIds;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The created recipes' error banner row (LayoutIds.galtaRexErrorBanner), drawn in Compose.
 */
public final class GaltaRexErrorBannerBinding implements ViewBinding {

	private final View root;

	public final ComposeView galtaRexErrorBannerComposeView;

	private GaltaRexErrorBannerBinding(View root, ComposeView galtaRexErrorBannerComposeView) {
		this.root = root;
		this.galtaRexErrorBannerComposeView = galtaRexErrorBannerComposeView;
	}

	@Override
	public View getRoot() {
		return root;
	}

	public static GaltaRexErrorBannerBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Inflated detached so that the row's own root is returned, and added to the parent only when
	 * attachToParent is true. A null parent in that case fails at addView.
	 */
	public static GaltaRexErrorBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(LayoutIds.galtaRexErrorBanner, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Only the ComposeView is required. When it is missing, the exception names its resource, so a
	 * layout with a renamed id fails on the first inflate.
	 */
	public static GaltaRexErrorBannerBinding bind(View rootView) {
		ComposeView galtaRexErrorBannerComposeView = ViewBindings.findChildViewById(rootView, ViewIds.galtaRexErrorBannerComposeView);
		if (galtaRexErrorBannerComposeView == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.galtaRexErrorBannerComposeView));
		}
		return new GaltaRexErrorBannerBinding(rootView, galtaRexErrorBannerComposeView);
	}
}
