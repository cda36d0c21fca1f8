/*
 * Binds a small ConstraintLayout layout with an image, a labelled radio group and an action
 * button. inflate builds it from LayoutIds.radioSelection and passes the root to bind. bind
 * resolves four children by id and throws, naming the first one absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrorio.uicomponents.android.GarrorioButton;

import resources.LayoutIds;
import app.resources.ViewIds;

public final class RadioSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GarrorioButton button;

  @NonNull
  public final ImageView image;

  /**
   * The TextView from ViewIds.titleLabel, the same id CollapsingHeaderBinding reads as txtView;
   * each lookup is limited to its own root, so the shared id does not clash.
   */
  @NonNull
  public final TextView label;

  @NonNull
  public final RadioGroup radioGroup;

  private RadioSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull GarrorioButton button,
      @NonNull ImageView image, @NonNull TextView label, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.label = label;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root for bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.radioSelection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioSelectionBinding bind(@NonNull View rootView) {
    // The first child that is not found leaves its id for the error message.
    int id;
    missingId: {
      id = ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      GarrorioButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = ViewIds.titleLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new RadioSelectionBinding((ConstraintLayout) rootView, button, image, label,
          radioGroup);
    }
    // Names the id that broke the lookup in package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
