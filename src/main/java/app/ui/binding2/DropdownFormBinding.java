/*
 * Binds the dropdown-form layout: a CoordinatorLayout holding an app bar and toolbar, a card with
 * text, and a scrolling ConstraintLayout form with a dropdown, a radio group, a submit button and
 * labels. inflate builds the tree from LayoutIds.dropdownForm and passes its root to bind. bind
 * finds each of fourteen required children by id, in an order that differs from the field order,
 * and throws naming the first one absent. Only a complete set of children produces a binding, and
 * its final fields are set once in the private constructor.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evromex.android.foundation.presentation.dropdown.EvromexDropdownView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.garrorio.uicomponents.android.GarrorioButton;

import resources.LayoutIds;
import app.resources.ViewIds;

public final class DropdownFormBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final GarrorioButton button;

  @NonNull
  public final EvromexDropdownView dropdown;

  /**
   * Guideline and view1, a Space, take position or room in the layout but draw nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A CardView bound from ViewIds.card, despite the name; the text inside is txtTitle from
   * ViewIds.cardText.
   */
  @NonNull
  public final CardView subtitle;

  /**
   * A FrameLayout bound from ViewIds.frame, not a text view.
   */
  @NonNull
  public final FrameLayout title;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * txtBody comes from ViewIds.bodyText, txtTitle from ViewIds.cardText and txtView from
   * ViewIds.label. All three share a type, so swapping them in the constructor call compiles and
   * binds the wrong texts.
   */
  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtView;

  @NonNull
  public final Space view1;

  private DropdownFormBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull GarrorioButton button, @NonNull EvromexDropdownView dropdown,
      @NonNull Guideline guideline, @NonNull ConstraintLayout layout,
      @NonNull RadioGroup radioGroup, @NonNull NestedScrollView scrollView,
      @NonNull CardView subtitle, @NonNull FrameLayout title, @NonNull MaterialToolbar toolbar,
      @NonNull TextView txtBody, @NonNull TextView txtTitle, @NonNull TextView txtView,
      @NonNull Space view1) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.button = button;
    this.dropdown = dropdown;
    this.guideline = guideline;
    this.layout = layout;
    this.radioGroup = radioGroup;
    this.scrollView = scrollView;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbar = toolbar;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
    this.txtView = txtView;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done by hand, so bind always gets the layout root.
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.dropdownForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownFormBinding bind(@NonNull View rootView) {
    // The first child that is not found leaves its id for the error message.
    int id;
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The card is looked up before its text and before the scroll view. The order only decides
      // which missing id gets reported first when several are absent.
      id = ViewIds.card;
      CardView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.cardText;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = ViewIds.nestedScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.formLayout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ViewIds.dropdown;
      EvromexDropdownView dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = ViewIds.submitButton;
      GarrorioButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.label;
      TextView txtView = ViewBindings.findChildViewById(rootView, id);
      if (txtView == null) {
        break missingId;
      }

      id = ViewIds.frame;
      FrameLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.space;
      Space view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = ViewIds.bodyText;
      TextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's field order, not the lookup order. The cast throws
      // ClassCastException if the layout root is not a CoordinatorLayout.
      return new DropdownFormBinding((CoordinatorLayout) rootView, appBar, button, dropdown,
          guideline, layout, radioGroup, scrollView, subtitle, title, toolbar, txtBody, txtTitle,
          txtView, view1);
    }
    // id still holds the lookup that broke out; getResourceName renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message carries that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
