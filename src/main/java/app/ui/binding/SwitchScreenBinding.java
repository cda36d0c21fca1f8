/*
 * Typed access to a screen with a ConstraintLayout root holding an app bar, toolbar, title, button
 * and a MaterialSwitch toggle. Both inflate overloads end in bind: the one-argument form passes no
 * parent, and the three-argument form inflates detached and attaches when asked. bind resolves the
 * five children in order and throws naming the first one absent, so the binding is built either
 * with every view found or not at all.
 */
package app.ui.binding;

import app.di2.Ids;
import app.di2.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.garrorio.uicomponents.android.GarrorioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchScreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final TextView title;

  public final GarrorioButton button;

  public final MaterialSwitch toggle;

  public final Toolbar toolbar;

  private SwitchScreenBinding(ConstraintLayout rootView, AppBarLayout appBar, TextView title,
      GarrorioButton button, MaterialSwitch toggle, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.title = title;
    this.button = button;
    this.toggle = toggle;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SwitchScreenBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  public static SwitchScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached returns the layout root rather than the parent; attachToParent true with
    // a null parent throws in addView.
    View root = inflater.inflate(LayoutIds.switchScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SwitchScreenBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Order appBar, title, button, toggle, toolbar decides the reported id; e.g. with toggle and
    // toolbar both missing, toggle is named.
    missingId: {
      id = Ids.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = Ids.switchTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = Ids.switchButton;
      GarrorioButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = Ids.switchToggle;
      // The generic lookup is cast at assignment, so a view of another class under this id throws
      // ClassCastException.
      MaterialSwitch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = Ids.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all five children were found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new SwitchScreenBinding((ConstraintLayout) rootView, appBar, title, button, toggle,
          toolbar);
    }
    // id still holds the lookup that failed, since each break happens right after its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
