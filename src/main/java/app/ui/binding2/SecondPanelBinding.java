/*
 * Binds a panel whose LinearLayout root holds a primary button, a label and a hint, all required.
 * bind resolves them in that order and throws a NullPointerException naming the first missing one.
 * The root is cast to LinearLayout only after every lookup succeeds.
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

public final class SecondPanelBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Declared first, but passed last to the constructor and looked up last in bind.
   */
  public final TextView hint;

  public final GarrorioButton primaryButton;

  public final TextView label;

  private SecondPanelBinding(LinearLayout rootView, GarrorioButton primaryButton, TextView label,
      TextView hint) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.label = label;
    this.hint = hint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondPanelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.primaryButton;
      GarrorioButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // Arguments follow the constructor order primaryButton, label, hint. label and hint are both
      // TextView, so swapping them would still compile.
      return new SecondPanelBinding((LinearLayout) rootView, primaryButton, label, hint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
