/*
 * Binds the nested message block: a ConstraintLayout holding an illustration, title and body text,
 * a button and five Guideline views. It has bind and no inflate, so it works on a view already in
 * a tree; CollapsingHeaderBinding calls it on the view under ViewIds.messageLayout. bind looks up
 * each child by id in turn and throws, naming the first one absent, then casts the given view to
 * ConstraintLayout for the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrorio.uicomponents.android.GarrorioButton;

import app.resources.ViewIds;

public final class GuidelinesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GarrorioButton button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Guideline left;

  @NonNull
  public final Guideline right;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtTitle;

  /**
   * view1, view4 and view5 are Guidelines from ViewIds.contentGuideline, topGuideline and
   * bottomGuideline respectively; the field names do not follow the ids.
   */
  @NonNull
  public final Guideline view1;

  @NonNull
  public final Guideline view4;

  @NonNull
  public final Guideline view5;

  private GuidelinesBinding(@NonNull ConstraintLayout rootView, @NonNull GarrorioButton button,
      @NonNull ImageView image, @NonNull Guideline left, @NonNull Guideline right,
      @NonNull TextView txtBody, @NonNull TextView txtTitle, @NonNull Guideline view1,
      @NonNull Guideline view4, @NonNull Guideline view5) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.left = left;
    this.right = right;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
    this.view1 = view1;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelinesBinding bind(@NonNull View rootView) {
    // The first child that is not found leaves its id for the error message.
    int id;
    missingId: {
      id = ViewIds.leftGuideline;
      // findChildViewById searches beneath rootView, so the root's own id is never matched; every
      // id here must belong to a descendant.
      Guideline left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = ViewIds.illustration;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.messageTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = ViewIds.rightGuideline;
      Guideline right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = ViewIds.messageBody;
      TextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      // messageButton is looked up only within this block, so a button with another id elsewhere
      // in the enclosing layout does not satisfy it.
      id = ViewIds.messageButton;
      GarrorioButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.contentGuideline;
      Guideline view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = ViewIds.topGuideline;
      Guideline view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = ViewIds.bottomGuideline;
      Guideline view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // The five Guideline arguments share a type, so a swap here compiles and binds the wrong
      // guideline. The cast throws ClassCastException when the block's root is not a
      // ConstraintLayout.
      return new GuidelinesBinding((ConstraintLayout) rootView, button, image, left, right,
          txtBody, txtTitle, view1, view4, view5);
    }
    // Reached only by a break; id then holds the lookup that failed, shown in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here propagates out of CollapsingHeaderBinding.bind unchanged when
    // called from there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
