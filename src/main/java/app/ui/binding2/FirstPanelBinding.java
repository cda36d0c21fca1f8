/*
 * Binds a panel whose LinearLayout root holds an action button, a subtitle and a description, all
 * required. bind looks them up in that order. The first one not found stops the lookups and is
 * reported by resource name in a NullPointerException. The panel root must be a LinearLayout, or
 * the final cast throws ClassCastException.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrorio.uicomponents.android.GarrorioButton;

import app.resources.ViewIds;

public final class FirstPanelBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final GarrorioButton actionButton;

  public final TextView subtitle;

  public final TextView description;

  private FirstPanelBinding(LinearLayout rootView, GarrorioButton actionButton, TextView subtitle,
      TextView description) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.subtitle = subtitle;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstPanelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.actionButton;
      GarrorioButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a missing child is reported before
      // a wrong root type would be. This call is the only way a FirstPanelBinding is built.
      return new FirstPanelBinding((LinearLayout) rootView, actionButton, subtitle, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
