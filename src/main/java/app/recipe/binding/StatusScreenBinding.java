/*
 * Binds a status screen layout to typed fields: app bar and toolbar, a scroll view, a container,
 * an action button, a divider, three text views and a ConstraintLayout Group. inflate produces the
 * tree from LayoutIds.statusScreen and passes its root to bind. bind looks up ten children in a
 * fixed order, stores each ID before its lookup, and on the first miss throws a
 * NullPointerException carrying that ID's resource name. Only a complete set reaches the private
 * constructor, together with the root cast to CoordinatorLayout.
 */
package app.recipe.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.garrorio.uicomponents.android.GarrorioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import recipe.LayoutIds;
import recipe.ViewIds;

public final class StatusScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GarrorioButton actionButton;

  /**
   * A Group is a helper in the ConstraintLayout library that changes the visibility of the views
   * it references together, not a parent that holds them.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Reached only from bind, after every view has passed its null check.
   */
  private StatusScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
                              @NonNull ConstraintLayout container, @NonNull GarrorioButton actionButton,
                              @NonNull Group contentGroup, @NonNull View divider,
                              @NonNull TextView titleText, @NonNull TextView subtitleText,
                              @NonNull TextView detailText, @NonNull ScrollView scrollView,
                              @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.actionButton = actionButton;
    this.contentGroup = contentGroup;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusScreenBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root, not the parent, is what bind receives; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(LayoutIds.statusScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // For example, if appBar and container are found but the action button is not, the break
    // leaves id equal to ViewIds.statusActionButton and the remaining lookups are skipped.
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The actionButton field is read from ViewIds.statusActionButton, so a miss reports that
      // name, not actionButton.
      id = ViewIds.statusActionButton;
      GarrorioButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      // The divider field likewise comes from ViewIds.statusDivider.
      id = ViewIds.statusDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded; arguments match constructor
      // parameters by position, and swapping the three TextViews would compile unnoticed.
      return new StatusScreenBinding((CoordinatorLayout) rootView, appBar, container, actionButton,
          contentGroup, divider, titleText, subtitleText, detailText, scrollView, toolbar);
    }
    // id still holds the ID that failed, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
