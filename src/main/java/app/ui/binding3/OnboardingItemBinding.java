/*
 * Binds an onboarding item whose root is a custom OnboardingItemLayout to its title, animation
 * view, divider and description. inflate reads LayoutIds.onboardingItem and hands the tree to
 * bind. bind resolves four children by id and reuses the root itself as itemLayout.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.evromex.android.presentation.onboarding.OnboardingItemLayout;

import app.action.LayoutIds;
import app.action.ViewIds;

public final class OnboardingItemBinding implements ViewBinding {
  /**
   * The same object as itemLayout, because both come from casting rootView.
   */
  private final OnboardingItemLayout root;

  public final TextView titleView;

  public final LottieAnimationView animationView;

  public final OnboardingItemLayout itemLayout;

  public final View divider;

  public final TextView descriptionView;

  private OnboardingItemBinding(@NonNull OnboardingItemLayout root,
      @NonNull TextView titleView, @NonNull LottieAnimationView animationView,
      @NonNull OnboardingItemLayout itemLayout, @NonNull View divider,
      @NonNull TextView descriptionView) {
    this.root = root;
    this.titleView = titleView;
    this.animationView = animationView;
    this.itemLayout = itemLayout;
    this.divider = divider;
    this.descriptionView = descriptionView;
  }

  @Override
  @NonNull
  public OnboardingItemLayout getRoot() {
    return root;
  }

  @NonNull
  public static OnboardingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only shapes layout params, and a true
    // attachToParent with a null parent throws on the addView below.
    View root = inflater.inflate(LayoutIds.onboardingItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = ViewIds.onboardingTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // itemLayout is a cast of the root, not a lookup. A wrongly typed root throws
      // ClassCastException after the title and animation checks pass but before the divider is
      // checked.
      OnboardingItemLayout itemLayout = (OnboardingItemLayout) rootView;

      id = ViewIds.onboardingDivider;
      // Declared as a plain View, so any view type with this id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The scroll-content binding reads the same id into its subtitleText field.
      id = ViewIds.descriptionText;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      return new OnboardingItemBinding((OnboardingItemLayout) rootView, titleView, animationView,
          itemLayout, divider, descriptionView);
    }
    // id still holds the lookup that broke out of the block, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
