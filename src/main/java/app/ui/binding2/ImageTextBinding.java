/*
 * Binds the image-and-text layout: a ConstraintLayout with a main image, a thumbnail, and a
 * RelativeLayout holding a title and two subtitle texts. inflate builds the tree from
 * LayoutIds.imageText and passes the root to bind. bind finds the six required children by id and
 * throws, naming the first one absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import app.resources.ViewIds;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * imageThumb comes from ViewIds.thumbnail and image from ViewIds.image; both are ImageViews, so
   * swapping them in the constructor call compiles.
   */
  @NonNull
  public final ImageView imageThumb;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView txtSub;

  /**
   * txtSub2 comes from ViewIds.secondSubtitle and txtTitle from ViewIds.titleText; the three
   * TextViews can be swapped in the constructor call without a compile error.
   */
  @NonNull
  public final TextView txtSub2;

  @NonNull
  public final TextView txtTitle;

  private ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView imageThumb, @NonNull RelativeLayout layout, @NonNull TextView txtSub,
      @NonNull TextView txtSub2, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.image = image;
    this.imageThumb = imageThumb;
    this.layout = layout;
    this.txtSub = txtSub;
    this.txtSub2 = txtSub2;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads parent for layout params; attaching happens by hand afterwards, and
    // a true flag with a null parent makes addView throw.
    View root = inflater.inflate(LayoutIds.imageText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // The first child that is not found leaves its id for the error message.
    int id;
    missingId: {
      id = ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.thumbnail;
      ImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageThumb == null) {
        break missingId;
      }

      id = ViewIds.textLayout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      TextView txtSub = ViewBindings.findChildViewById(rootView, id);
      if (txtSub == null) {
        break missingId;
      }

      id = ViewIds.secondSubtitle;
      TextView txtSub2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSub2 == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all six
      // lookups pass.
      return new ImageTextBinding((ConstraintLayout) rootView, image, imageThumb, layout, txtSub,
          txtSub2, txtTitle);
    }
    // getResourceName converts the failed id to package:type/entry for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
