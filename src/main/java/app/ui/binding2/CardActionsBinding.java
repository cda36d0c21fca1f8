/*
 * Binds the views of the card-actions layout to final typed fields, so callers skip repeated
 * lookups. Either inflate overload builds the view tree from LayoutIds.cardActions and hands its
 * root to bind. bind finds each required child by id and stops at the first one that is absent,
 * throwing with that id's resource name. Otherwise it builds the binding through the private
 * constructor. getRoot returns the root, which must be a CoordinatorLayout, and the coordinator
 * field holds that same root object rather than a child.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garrorio.uicomponents.android.GarrorioButton;

import resources.LayoutIds;
import app.resources.ViewIds;

public final class CardActionsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type narrows ViewBinding's View to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final GarrorioButton btnBottom;

  @NonNull
  public final GarrorioButton btnBottom2;

  @NonNull
  public final GarrorioButton btnBottom3;

  @NonNull
  public final CardView card;

  /**
   * Set from the cast root view in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Despite its name, this holds the CollapsingToolbarLayout from ViewIds.collapsingToolbar; the
   * plain Toolbar is toolbarLayout.
   */
  @NonNull
  public final CollapsingToolbarLayout toolbar;

  @NonNull
  public final Toolbar toolbarLayout;

  /**
   * Three GarrorioButtons share a type; swapping them in the call in bind compiles and binds the
   * wrong buttons.
   */
  private CardActionsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull GarrorioButton btnBottom, @NonNull GarrorioButton btnBottom2,
      @NonNull GarrorioButton btnBottom3, @NonNull CardView card,
      @NonNull CoordinatorLayout coordinator, @NonNull CollapsingToolbarLayout toolbar,
      @NonNull Toolbar toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBottom = btnBottom;
    this.btnBottom2 = btnBottom2;
    this.btnBottom3 = btnBottom3;
    this.card = card;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no layout params to apply to the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take the root's layout params from parent
    // without attaching it. Attaching is done by hand below, so bind always gets the layout's own
    // root and not the parent. When attachToParent is true, parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(LayoutIds.cardActions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardActionsBinding bind(@NonNull View rootView) {
    // The first child that is not found leaves its id for the error message.
    int id;
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.container;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.collapsingToolbar;
      CollapsingToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.bottomButton;
      GarrorioButton btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      // The root itself is the coordinator. This cast throws ClassCastException if the root is
      // another type, and it runs before the last two buttons and the toolbar are looked up, so
      // that case never reaches the missing-id message.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ViewIds.bottomButton2;
      GarrorioButton btnBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom2 == null) {
        break missingId;
      }

      id = ViewIds.bottomButton3;
      GarrorioButton btnBottom3 = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom3 == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new CardActionsBinding((CoordinatorLayout) rootView, appBar, btnBottom, btnBottom2,
          btnBottom3, card, coordinator, toolbar, toolbarLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view as the layout declares it.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, not a dedicated type; code that catches it
    // finds the view's name only in the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
