/*
 * Binds a ScrollView-rooted layout to its two buttons, image, title, subtitle and divider. The
 * no-parent inflate delegates to the three-argument one, which inflates LayoutIds.scrollContent
 * and calls bind. bind checks six ids in order and throws on the first one that is absent. Fields
 * are public and final, so callers read the views directly once bind returns.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrorio.uicomponents.android.GarrorioButton;

import app.action.LayoutIds;
import app.action.ViewIds;

public final class ScrollContentBinding implements ViewBinding {
  /**
   * Typed as ScrollView, and getRoot returns it with that narrower type.
   */
  private final ScrollView root;

  /**
   * Uses ViewIds.primaryButton, the id the constraint-scroll binding reads into button1.
   */
  public final GarrorioButton primaryButton;

  public final GarrorioButton secondaryButton;

  public final ImageView imageView;

  public final TextView titleText;

  /**
   * Read from ViewIds.descriptionText, so the field name and the id name differ. Renaming that id
   * also affects the onboarding binding's descriptionView.
   */
  public final TextView subtitleText;

  /**
   * A plain View, so bind checks only that some view with this id exists.
   */
  public final View divider;

  private ScrollContentBinding(@NonNull ScrollView root, @NonNull GarrorioButton primaryButton,
      @NonNull GarrorioButton secondaryButton, @NonNull ImageView imageView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View divider) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root has no layout params from a container and
    // belongs to no view tree yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually afterwards. attachToParent true with a null parent
    // makes the addView call throw NullPointerException.
    View root = inflater.inflate(LayoutIds.scrollContent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = ViewIds.primaryButton;
      GarrorioButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.secondaryButton;
      GarrorioButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.scrollContentTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.descriptionText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.scrollContentDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after all six lookups succeed. A different root type
      // throws ClassCastException here.
      return new ScrollContentBinding((ScrollView) rootView, primaryButton, secondaryButton,
          imageView, titleText, subtitleText, divider);
    }
    // The failing int id becomes a resource name for the message. An id unknown to the resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
