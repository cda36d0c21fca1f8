/*
 * Typed access to a settings screen with a RelativeLayout root containing an app bar, a toolbar,
 * title, subtitle and caption texts, a button and a ConstraintLayout content area. The only
 * inflate takes three arguments: it inflates without attaching, adds the root to parent on request
 * and then calls bind. bind checks the seven children in a fixed order and returns a binding only
 * when all exist. Otherwise it throws with the resource name of the first one missing.
 */
package app.ui.binding;

import app.di2.Ids;
import app.di2.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.garrorio.uicomponents.android.GarrorioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppBarLayout appBar;

  public final TextView caption;

  public final GarrorioButton button;

  /**
   * A nested ConstraintLayout found by id; its own children are not bound here.
   */
  public final ConstraintLayout content;

  public final Toolbar toolbar;

  public final TextView subtitle;

  public final TextView title;

  private SettingsBinding(RelativeLayout rootView, AppBarLayout appBar, TextView caption,
      GarrorioButton button, ConstraintLayout content, Toolbar toolbar, TextView subtitle,
      TextView title) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.caption = caption;
    this.button = button;
    this.content = content;
    this.toolbar = toolbar;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached returns the RelativeLayout root rather than the parent; a non-null parent
    // still supplies layout parameters, and true with a null parent throws in addView.
    View root = inflater.inflate(LayoutIds.settingsScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Order is appBar, caption, button, content, toolbar, subtitle, title, which differs from the
    // field order; e.g. with caption and title both missing, caption is reported.
    missingId: {
      id = Ids.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = Ids.settingsCaption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = Ids.settingsButton;
      GarrorioButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = Ids.settingsContent;
      // The generic lookup is cast at assignment, so a view with this id but another class throws
      // ClassCastException rather than being reported missing.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = Ids.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Ids.settingsSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = Ids.settingsTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments are positional, and subtitle, title and caption share the TextView type, so
      // swapping two would compile but bind them to the wrong fields. The root cast runs last.
      return new SettingsBinding((RelativeLayout) rootView, appBar, caption, button, content,
          toolbar, subtitle, title);
    }
    // Reached only through break; id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
