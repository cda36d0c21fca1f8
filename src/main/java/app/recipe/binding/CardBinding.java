/*
 * Wraps an inflated card layout so callers reach its divider, label and container through typed
 * fields. inflate builds the tree from LayoutIds.card and hands it to bind, which looks up each
 * required child and throws a NullPointerException naming the first missing one, or else returns
 * an instance holding them all.
 */
package app.recipe.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import recipe.LayoutIds;
import recipe.ViewIds;

public final class CardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Same object as the root: bind fills it by casting rootView instead of looking it up by ID.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView label;

  private CardBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
                      @NonNull ConstraintLayout container, @NonNull TextView label) {
    this.rootView = rootView;
    this.divider = divider;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                    boolean attachToParent) {
    // Inflating with attach set to false returns the card's own root, which bind needs, rather
    // than the parent; attaching happens next and then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = ViewIds.cardDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new CardBinding((ConstraintLayout) rootView, divider, container, label);
    }
    // Turns the numeric ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
