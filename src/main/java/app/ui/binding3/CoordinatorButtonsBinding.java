/*
 * Binds a coordinator layout holding an app bar, a toolbar, a title text and eighteen buttons to
 * typed public fields. Either inflate overload turns LayoutIds.coordinatorButtons into a view tree
 * and hands it to bind. bind finds twenty-one views in a fixed order and only then calls the
 * private constructor, so every field of a returned binding is non-null. Buttons are numbered by
 * lookup order, and toolbar and titleText are looked up between button14 and button15.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.garrorio.uicomponents.android.GarrorioButton;

import app.action.LayoutIds;
import app.action.ViewIds;

public final class CoordinatorButtonsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the ViewBinding return type from View to
   * CoordinatorLayout as a covariant override.
   */
  private final CoordinatorLayout root;

  /**
   * Found under ViewIds.appBar. The scroll-toolbar binding uses the same id, so renaming that
   * constant affects both bindings.
   */
  public final AppBarLayout appBar;

  public final GarrorioButton button1;

  public final GarrorioButton button2;

  public final GarrorioButton button3;

  public final GarrorioButton button4;

  public final GarrorioButton button5;

  public final GarrorioButton button6;

  public final GarrorioButton button7;

  public final GarrorioButton button8;

  public final GarrorioButton button9;

  public final GarrorioButton button10;

  public final GarrorioButton button11;

  public final GarrorioButton button12;

  public final GarrorioButton button13;

  public final GarrorioButton button14;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final GarrorioButton button15;

  public final GarrorioButton button16;

  public final GarrorioButton button17;

  public final GarrorioButton button18;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CoordinatorButtonsBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull GarrorioButton button1, @NonNull GarrorioButton button2,
      @NonNull GarrorioButton button3, @NonNull GarrorioButton button4,
      @NonNull GarrorioButton button5, @NonNull GarrorioButton button6,
      @NonNull GarrorioButton button7, @NonNull GarrorioButton button8,
      @NonNull GarrorioButton button9, @NonNull GarrorioButton button10,
      @NonNull GarrorioButton button11, @NonNull GarrorioButton button12,
      @NonNull GarrorioButton button13, @NonNull GarrorioButton button14,
      @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull GarrorioButton button15,
      @NonNull GarrorioButton button16, @NonNull GarrorioButton button17,
      @NonNull GarrorioButton button18) {
    this.root = root;
    this.appBar = appBar;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.button10 = button10;
    this.button11 = button11;
    this.button12 = button12;
    this.button13 = button13;
    this.button14 = button14;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.button15 = button15;
    this.button16 = button16;
    this.button17 = button17;
    this.button18 = button18;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static CoordinatorButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching. With no parent the inflater generates no layout params,
    // and the returned root is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only shapes layout params, and
    // the attaching happens on the next lines.
    View root = inflater.inflate(LayoutIds.coordinatorButtons, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorButtonsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still names the view that was
      // not found.
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.coordinatorButton1;
      GarrorioButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = ViewIds.coordinatorButton2;
      GarrorioButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = ViewIds.coordinatorButton3;
      GarrorioButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = ViewIds.coordinatorButton4;
      GarrorioButton button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = ViewIds.coordinatorButton5;
      GarrorioButton button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = ViewIds.coordinatorButton6;
      GarrorioButton button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = ViewIds.coordinatorButton7;
      GarrorioButton button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = ViewIds.coordinatorButton8;
      GarrorioButton button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = ViewIds.coordinatorButton9;
      GarrorioButton button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = ViewIds.coordinatorButton10;
      GarrorioButton button10 = ViewBindings.findChildViewById(rootView, id);
      if (button10 == null) {
        break missingId;
      }

      id = ViewIds.coordinatorButton11;
      GarrorioButton button11 = ViewBindings.findChildViewById(rootView, id);
      if (button11 == null) {
        break missingId;
      }

      id = ViewIds.coordinatorButton12;
      GarrorioButton button12 = ViewBindings.findChildViewById(rootView, id);
      if (button12 == null) {
        break missingId;
      }

      id = ViewIds.coordinatorButton13;
      GarrorioButton button13 = ViewBindings.findChildViewById(rootView, id);
      if (button13 == null) {
        break missingId;
      }

      id = ViewIds.coordinatorButton14;
      GarrorioButton button14 = ViewBindings.findChildViewById(rootView, id);
      if (button14 == null) {
        break missingId;
      }

      // The toolbar and title are checked after button14. If button3 and the toolbar were both
      // absent, the message would name button3's id, because the first failure ends the search.
      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.coordinatorButton15;
      GarrorioButton button15 = ViewBindings.findChildViewById(rootView, id);
      if (button15 == null) {
        break missingId;
      }

      id = ViewIds.coordinatorButton16;
      GarrorioButton button16 = ViewBindings.findChildViewById(rootView, id);
      if (button16 == null) {
        break missingId;
      }

      id = ViewIds.coordinatorButton17;
      GarrorioButton button17 = ViewBindings.findChildViewById(rootView, id);
      if (button17 == null) {
        break missingId;
      }

      id = ViewIds.coordinatorButton18;
      GarrorioButton button18 = ViewBindings.findChildViewById(rootView, id);
      if (button18 == null) {
        break missingId;
      }

      // Assumes the layout's root is a CoordinatorLayout. Any other root throws ClassCastException
      // here, after every lookup has succeeded.
      return new CoordinatorButtonsBinding((CoordinatorLayout) rootView, appBar, button1, button2,
          button3, button4, button5, button6, button7, button8, button9, button10, button11,
          button12, button13, button14, toolbar, titleText, button15, button16, button17, button18);
    }
    // Turns the failing int id into its resource name. If the resources do not know the id,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException marks a layout that lacks a view this binding requires, and the
    // message ends with the name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
