/*
 * Wraps the inflated coordinator screen layout in an object that holds a typed reference to each
 * of its thirteen required child views, plus the CoordinatorLayout root. Callers get an instance
 * through inflate, which delegates to inflateAndAttach, or by handing an already inflated view to
 * bind. Both paths end in bind, which looks up every child by id in a fixed order and either
 * builds the binding or throws when any one is absent. All fields are final and set once in the
 * private constructor, so a binding never changes its views after creation.
 */
package binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.garrorio.uicomponents.android.GarrorioButton;

import app.galtarex.ui.LayoutIds;
import app.galtarex.ui.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CoordinatorScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final GarrorioButton primaryButton;

  @NonNull
  public final View divider;

  @NonNull
  public final GarrorioButton secondaryButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View separator;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private so that only bind can create an instance, and only after it has found every argument.
   */
  private CoordinatorScreenBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final AppBarLayout appBar, @NonNull final GarrorioButton primaryButton,
      @NonNull final View divider, @NonNull final GarrorioButton secondaryButton,
      @NonNull final ImageView image, @NonNull final View separator,
      @NonNull final Guideline guideline, @NonNull final TextView subtitle,
      @NonNull final ConstraintLayout content, @NonNull final ComposeView composeView,
      @NonNull final ScrollView scrollView, @NonNull final TextView description,
      @NonNull final MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.primaryButton = primaryButton;
    this.divider = divider;
    this.secondaryButton = secondaryButton;
    this.image = image;
    this.separator = separator;
    this.guideline = guideline;
    this.subtitle = subtitle;
    this.content = content;
    this.composeView = composeView;
    this.scrollView = scrollView;
    this.description = description;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorScreenBinding inflate(@NonNull final LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent, and false keeps
    // inflateAndAttach from calling addView on that null parent.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static CoordinatorScreenBinding inflateAndAttach(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the parent only
    // supplies layout params here and the returned view is always the layout's own top view; the
    // explicit addView below does the attaching.
    final View root = inflater.inflate(LayoutIds.coordinatorScreen, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, otherwise this call
      // fails with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorScreenBinding bind(@NonNull final View rootView) {
    // Each missing required view breaks out to report its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error code.
    // Because id is set before each lookup, on a break it names the first absent view in the order
    // below. For example, if the app bar is found but the primary button is not, id is
    // ViewIds.primaryButton when the block is left, and the exception reports that resource name.
    missingId: {
      id = ViewIds.appBarLayout;
      final AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.primaryButton;
      final GarrorioButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.secondaryButton;
      final GarrorioButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.coordinatorScreenImage;
      final ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.separator;
      final View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds.guideline;
      final Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.coordinatorScreenSubtitle;
      final TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.content;
      final ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.composeView;
      final ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      final ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.description;
      final TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast is therefore checked last and
      // throws ClassCastException if rootView is not a CoordinatorLayout.
      return new CoordinatorScreenBinding((CoordinatorLayout) rootView, appBar, primaryButton,
          divider, secondaryButton, image, separator, guideline, subtitle, content, composeView,
          scrollView, description, toolbar);
    }
    // Turns the numeric id into its full resource name for the message; this runs only after a
    // break.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
