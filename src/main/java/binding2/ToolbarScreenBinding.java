/*
 * Binds the toolbar screen layout: a ConstraintLayout root with an app bar, a button, a title, an
 * image and an appcompat Toolbar. inflate calls inflateAndAttach with no parent, which inflates
 * the layout and hands its root to bind. bind looks up the five children by id in order and builds
 * the binding only if all exist, otherwise it throws with the first missing resource name.
 */
package binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.garrorio.uicomponents.android.GarrorioButton;
import com.garrorio.uicomponents.android.GarrorioTextView;

import app.galtarex.ui.LayoutIds;
import app.galtarex.ui.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final GarrorioButton button;

  @NonNull
  public final GarrorioTextView title;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarScreenBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppBarLayout appBar, @NonNull final GarrorioButton button,
      @NonNull final GarrorioTextView title, @NonNull final ImageView image,
      @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.button = button;
    this.title = title;
    this.image = image;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarScreenBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent and false, nothing is attached and no parent layout params are applied to
    // the root.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ToolbarScreenBinding inflateAndAttach(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.toolbarScreen, parent, false);
    // parent must be non-null when this is true; inflation above never attaches, so this addView
    // is the only attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarScreenBinding bind(@NonNull final View rootView) {
    // Each missing required view breaks out to report its resource name.
    int id;
    // Each lookup sets id first, so a break leaves it naming the view that was not found; a
    // missing image, for example, leaves ViewIds.toolbarScreenImage for the message.
    missingId: {
      id = ViewIds.appBar;
      final AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.button;
      final GarrorioButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.toolbarScreenTitle;
      final GarrorioTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.toolbarScreenImage;
      final ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even though every child
      // was found.
      return new ToolbarScreenBinding((ConstraintLayout) rootView, appBar, button, title, image,
          toolbar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
