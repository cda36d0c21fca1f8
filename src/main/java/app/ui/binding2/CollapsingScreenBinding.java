/*
 * Binds the collapsing screen. Its CoordinatorLayout root holds an app bar with a collapsing
 * toolbar, a scroll view with content, five GarrorioButtons, a card, a Compose view and an
 * included panel bound through GuidelinesBinding. Callers either inflate the layout, which always
 * inflates unattached and attaches manually on request, or pass an already inflated root to bind.
 * bind treats every view as required and resolves them in a fixed order; it throws a
 * NullPointerException naming the first absent ID, since nothing here is optional. The built
 * object holds only the view and binding references.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garrorio.uicomponents.android.GarrorioButton;

import resources.LayoutIds;
import app.resources.ViewIds;

public final class CollapsingScreenBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final ConstraintLayout contentLayout;

  public final ScrollView scrollView;

  public final GarrorioButton firstButton;

  public final CardView card;

  public final GarrorioButton secondButton;

  public final GuidelinesBinding includedPanel;

  public final GarrorioButton thirdButton;

  public final GarrorioButton fourthButton;

  /**
   * This is the root view under a second name; bind fills it by casting rather than by a child
   * lookup.
   */
  public final CoordinatorLayout coordinator;

  public final GarrorioButton fifthButton;

  public final Toolbar toolbar;

  public final ComposeView composeView;

  /**
   * Five arguments are GarrorioButton and are matched by position. A swap compiles and binds the
   * wrong button to a field.
   */
  private CollapsingScreenBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      CollapsingToolbarLayout collapsingToolbar, ConstraintLayout contentLayout,
      ScrollView scrollView, GarrorioButton firstButton, CardView card, GarrorioButton secondButton,
      GuidelinesBinding includedPanel, GarrorioButton thirdButton, GarrorioButton fourthButton,
      CoordinatorLayout coordinator, GarrorioButton fifthButton, Toolbar toolbar,
      ComposeView composeView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.firstButton = firstButton;
    this.card = card;
    this.secondButton = secondButton;
    this.includedPanel = includedPanel;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.coordinator = coordinator;
    this.fifthButton = fifthButton;
    this.toolbar = toolbar;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. The root is added separately, so bind
    // runs on the same view either way. attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.collapsingScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.firstButton;
      GarrorioButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.secondButton;
      GarrorioButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The included panel is searched from the root like every other view; the alias only names
      // the search scope.
      View view_includedPanel = rootView;
      id = ViewIds.includedPanel;
      View includedPanel = ViewBindings.findChildViewById(view_includedPanel, id);
      if (includedPanel == null) {
        break missingId;
      }
      // GuidelinesBinding.bind is given the included view that was found, and it runs before the
      // remaining lookups. Any exception it throws surfaces before a missing thirdButton or later
      // view is checked.
      GuidelinesBinding binding_includedPanel = GuidelinesBinding.bind(includedPanel);

      id = ViewIds.thirdButton;
      GarrorioButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // fourthButton is resolved through ViewIds.fourthAction, not through an ID named for the
      // button, so a missing view here is reported under the fourthAction resource name. The same
      // holds for fifthButton and fifthAction below.
      id = ViewIds.fourthAction;
      GarrorioButton fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, but only after the
      // earlier lookups have all succeeded.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ViewIds.fifthAction;
      GarrorioButton fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's order. For example, coordinator
      // and rootView are the same view passed twice, and binding_includedPanel sits between
      // secondButton and thirdButton.
      return new CollapsingScreenBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          contentLayout, scrollView, firstButton, card, secondButton, binding_includedPanel,
          thirdButton, fourthButton, coordinator, fifthButton, toolbar, composeView);
    }
    // This is reached only through a break, with id set to the lookup just made. getResourceName
    // turns that id into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
