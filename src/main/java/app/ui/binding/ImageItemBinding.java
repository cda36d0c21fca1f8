/*
 * Binds a ConstraintLayout item holding one ShapeableImageView. inflate inflates detached,
 * attaches on request and calls bind, which finds the image or throws naming its id.
 */
package app.ui.binding;

import app.di2.Ids;
import app.di2.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ShapeableImageView image;

  private ImageItemBinding(ConstraintLayout rootView, ShapeableImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Only the three-argument inflate exists. A null parent works only with attachToParent false;
    // otherwise addView throws. Inflating detached returns the item's own root for bind.
    View root = inflater.inflate(LayoutIds.imageItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageItemBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = Ids.image;
      // The generic lookup is cast at assignment, so a view of another class under this id throws
      // ClassCastException.
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast only after the image is found; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ImageItemBinding((ConstraintLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
