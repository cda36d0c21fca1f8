/*
 * Binds a ScrollView-rooted layout holding an app bar, a toolbar, a title and ten buttons to typed
 * fields. inflate reads LayoutIds.scrollToolbar and calls bind, which looks up thirteen views in
 * sequence. The binding is built only when each view is present. Buttons are numbered by lookup
 * order, and the toolbar and title are checked between button8 and button9. appBar, toolbar and
 * titleText use the same ViewIds constants as the coordinator-buttons binding, so renaming one
 * affects both.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.garrorio.uicomponents.android.GarrorioButton;

import app.action.LayoutIds;
import app.action.ViewIds;

public final class ScrollToolbarBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ScrollView, and cast without a check in bind.
   */
  private final ScrollView root;

  public final AppBarLayout appBar;

  public final GarrorioButton button1;

  public final GarrorioButton button2;

  public final GarrorioButton button3;

  public final GarrorioButton button4;

  public final GarrorioButton button5;

  public final GarrorioButton button6;

  public final GarrorioButton button7;

  public final GarrorioButton button8;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final GarrorioButton button9;

  public final GarrorioButton button10;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * found.
   */
  private ScrollToolbarBinding(@NonNull ScrollView root, @NonNull AppBarLayout appBar,
      @NonNull GarrorioButton button1, @NonNull GarrorioButton button2,
      @NonNull GarrorioButton button3, @NonNull GarrorioButton button4,
      @NonNull GarrorioButton button5, @NonNull GarrorioButton button6,
      @NonNull GarrorioButton button7, @NonNull GarrorioButton button8, @NonNull Toolbar toolbar,
      @NonNull TextView titleText, @NonNull GarrorioButton button9,
      @NonNull GarrorioButton button10) {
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
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.button9 = button9;
    this.button10 = button10;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ScrollToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the inflated root is not placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent only supplies layout params. Attaching
    // happens in the next lines, which need a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.scrollToolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the view that failed when control
      // breaks out.
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.scrollToolbarButton1;
      GarrorioButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = ViewIds.scrollToolbarButton2;
      GarrorioButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = ViewIds.scrollToolbarButton3;
      GarrorioButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = ViewIds.scrollToolbarButton4;
      GarrorioButton button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = ViewIds.scrollToolbarButton5;
      GarrorioButton button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = ViewIds.scrollToolbarButton6;
      GarrorioButton button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = ViewIds.scrollToolbarButton7;
      GarrorioButton button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = ViewIds.scrollToolbarButton8;
      GarrorioButton button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      // If button8 were found but the toolbar were absent, id would hold ViewIds.toolbar at the
      // break. The message would then name the toolbar, and button9 would never be searched for.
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

      id = ViewIds.scrollToolbarButton9;
      GarrorioButton button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = ViewIds.scrollToolbarButton10;
      GarrorioButton button10 = ViewBindings.findChildViewById(rootView, id);
      if (button10 == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. A root that is not a ScrollView throws
      // ClassCastException here.
      return new ScrollToolbarBinding((ScrollView) rootView, appBar, button1, button2, button3,
          button4, button5, button6, button7, button8, toolbar, titleText, button9, button10);
    }
    // getResourceName maps the failed id to its name, or throws Resources.NotFoundException if the
    // id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
