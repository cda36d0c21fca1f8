/*
 * Holds the views of one recipe row and finds them in an inflated layout. Both inflate overloads
 * inflate LayoutIds.constraintLayout and pass the root to bind. bind looks up each of the eight
 * child views by its ViewIds entry and throws on the first one that is absent. Once bind returns,
 * every public field refers to a view below root, so callers can fill the row without further
 * look-ups or null checks.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import app.evromex.collection.LayoutIds;
import app.evromex.collection.ViewIds;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The views of one recipe row of a collection (LayoutIds.constraintLayout).
 */
public final class RecipeItemBinding implements ViewBinding {

	/**
	 * The inflated row itself, returned by getRoot; the other fields are views found below it.
	 */
	private final View root;

	public final TextView recipeTitle;
	public final ImageView recipeImage;
	public final View menuButton;
	public final CircleImageView profileImage;
	public final TextView createdRecipesWorkStatus;
	public final TextView totalTime;
	public final TextView creatorName;
	public final View backgroundAuthorInfo;

	/**
	 * Private, so instances come only from bind, which has checked every argument for null.
	 */
	private RecipeItemBinding(View root, TextView recipeTitle, ImageView recipeImage, View menuButton, CircleImageView profileImage, TextView createdRecipesWorkStatus, TextView totalTime, TextView creatorName, View backgroundAuthorInfo) {
		this.root = root;
		this.recipeTitle = recipeTitle;
		this.recipeImage = recipeImage;
		this.menuButton = menuButton;
		this.profileImage = profileImage;
		this.createdRecipesWorkStatus = createdRecipesWorkStatus;
		this.totalTime = totalTime;
		this.creatorName = creatorName;
		this.backgroundAuthorInfo = backgroundAuthorInfo;
	}

	@Override
	public View getRoot() {
		return root;
	}

	/**
	 * Inflates without a parent, so the layout params of the XML root are not applied until the
	 * row is added to a parent.
	 */
	public static RecipeItemBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static RecipeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Inflates with attachToRoot false even when attaching, so that inflate returns the row's
		// own root rather than the parent; the addView below does the attaching.
		View root = inflater.inflate(LayoutIds.constraintLayout, parent, false);
		// With attachToParent true, parent must not be null, since addView is called on it.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static RecipeItemBinding bind(View rootView) {
		// Each look-up searches the views below rootView by id. A null result means the layout
		// lacks that view, and the exception message carries the resource name of the missing id.
		TextView recipeTitle = ViewBindings.findChildViewById(rootView, ViewIds.recipeTitle);
		if (recipeTitle == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.recipeTitle));
		}
		ImageView recipeImage = ViewBindings.findChildViewById(rootView, ViewIds.recipeImage);
		if (recipeImage == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.recipeImage));
		}
		View menuButton = ViewBindings.findChildViewById(rootView, ViewIds.menuButton);
		if (menuButton == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.menuButton));
		}
		CircleImageView profileImage = ViewBindings.findChildViewById(rootView, ViewIds.profileImage);
		if (profileImage == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.profileImage));
		}
		TextView createdRecipesWorkStatus = ViewBindings.findChildViewById(rootView, ViewIds.createdRecipesWorkStatus);
		if (createdRecipesWorkStatus == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.createdRecipesWorkStatus));
		}
		TextView totalTime = ViewBindings.findChildViewById(rootView, ViewIds.totalTime);
		if (totalTime == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.totalTime));
		}
		TextView creatorName = ViewBindings.findChildViewById(rootView, ViewIds.creatorName);
		if (creatorName == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.creatorName));
		}
		View backgroundAuthorInfo = ViewBindings.findChildViewById(rootView, ViewIds.backgroundAuthorInfo);
		if (backgroundAuthorInfo == null) {
			throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.backgroundAuthorInfo));
		}
		// Reached only when all eight look-ups succeeded; rootView itself becomes root.
		return new RecipeItemBinding(rootView, recipeTitle, recipeImage, menuButton, profileImage, createdRecipesWorkStatus, totalTime, creatorName, backgroundAuthorInfo);
	}
}
