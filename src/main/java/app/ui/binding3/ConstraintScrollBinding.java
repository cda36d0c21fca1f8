/*
 * Wraps an inflated layout whose root is a ConstraintLayout and gives typed access to its two
 * buttons, image and scroll view. inflate builds the tree from LayoutIds.constraintScroll and
 * passes it to bind. bind resolves each child by id before the private constructor stores it, so a
 * returned binding has no null field. The content field is not looked up: it is the root itself,
 * cast again.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrorio.uicomponents.android.GarrorioButton;

import app.action.LayoutIds;
import app.action.ViewIds;

public final class ConstraintScrollBinding implements ViewBinding {
  /**
   * The same object as content, because both come from casting rootView.
   */
  private final ConstraintLayout root;

  public final GarrorioButton button1;

  public final GarrorioButton button2;

  public final ImageView imageView;

  public final ScrollView scrollView;

  public final ConstraintLayout content;

  private ConstraintScrollBinding(@NonNull ConstraintLayout root,
      @NonNull GarrorioButton button1, @NonNull GarrorioButton button2,
      @NonNull ImageView imageView, @NonNull ScrollView scrollView,
      @NonNull ConstraintLayout content) {
    this.root = root;
    this.button1 = button1;
    this.button2 = button2;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConstraintScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the manual addView below does the attaching.
    View root = inflater.inflate(LayoutIds.constraintScroll, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintScrollBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = ViewIds.primaryButton;
      GarrorioButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = ViewIds.secondaryButton;
      GarrorioButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = ViewIds.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.constraintScrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root doubles as content. A root that is not a ConstraintLayout throws
      // ClassCastException here instead of reporting a missing id.
      ConstraintLayout content = (ConstraintLayout) rootView;

      return new ConstraintScrollBinding((ConstraintLayout) rootView, button1, button2, imageView,
          scrollView, content);
    }
    // Reached only through a break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
