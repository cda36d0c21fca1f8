/*
 * Binds the video screen. Its CoordinatorLayout root holds a collapsing app bar, a toolbar, a
 * video view, two blur views, two inputs, a check box, two images, three rows, several text views,
 * two link texts and an included panel bound through GuidelinesBinding. inflate always inflates
 * without attaching, adds the root to parent only on request, and then hands it to bind. bind
 * treats every view as required and looks them up in a fixed order; at the first missing one it
 * throws a NullPointerException with that view's resource name. Field order, constructor order and
 * lookup order all differ, so a new view must be placed consistently in each.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evromex.android.foundation.presentation.widget.FullVideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garrorio.uicomponents.android.UnderlineBoldTextView;
import com.garrorio.uicomponents.android.GarrorioButton;

import eightbitlab.com.blurview.BlurView;

import resources.LayoutIds;
import app.resources.ViewIds;

public final class VideoScreenBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  /**
   * Declared second, but passed to the constructor after the two inputs and also found after them
   * in bind.
   */
  public final BlurView blurView;

  public final GarrorioButton button;

  public final CheckBox checkBox;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final EditText firstInput;

  public final EditText secondInput;

  public final ImageView imageView;

  public final LinearLayout firstRow;

  public final LinearLayout secondRow;

  public final LinearLayout thirdRow;

  /**
   * Holds the nested binding object for the included panel rather than the included view itself.
   */
  public final GuidelinesBinding includedPanel;

  public final BlurView secondBlurView;

  public final TextView textOne;

  public final RelativeLayout relativeLayout;

  /**
   * This is the root view itself under a second name. It is set by cast, not by lookup, so it
   * always equals getRoot().
   */
  public final CoordinatorLayout coordinator;

  public final TextView textTwo;

  public final ImageView secondImage;

  public final Toolbar toolbar;

  public final TextView textThree;

  /**
   * titleLink and subtitleLink must be UnderlineBoldTextView in the layout. The generic lookup
   * result is cast on assignment, so a plain TextView at those IDs throws ClassCastException.
   */
  public final UnderlineBoldTextView titleLink;

  public final TextView textFour;

  public final UnderlineBoldTextView subtitleLink;

  public final FullVideoView videoView;

  private VideoScreenBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      GarrorioButton button, CheckBox checkBox, CollapsingToolbarLayout collapsingToolbar,
      EditText firstInput, EditText secondInput, BlurView blurView, ImageView imageView,
      LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
      GuidelinesBinding includedPanel, BlurView secondBlurView, TextView textOne,
      RelativeLayout relativeLayout, CoordinatorLayout coordinator, TextView textTwo,
      ImageView secondImage, Toolbar toolbar, TextView textThree, UnderlineBoldTextView titleLink,
      TextView textFour, UnderlineBoldTextView subtitleLink, FullVideoView videoView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.button = button;
    this.checkBox = checkBox;
    this.collapsingToolbar = collapsingToolbar;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.blurView = blurView;
    this.imageView = imageView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.includedPanel = includedPanel;
    this.secondBlurView = secondBlurView;
    this.textOne = textOne;
    this.relativeLayout = relativeLayout;
    this.coordinator = coordinator;
    this.textTwo = textTwo;
    this.secondImage = secondImage;
    this.toolbar = toolbar;
    this.textThree = textThree;
    this.titleLink = titleLink;
    this.textFour = textFour;
    this.subtitleLink = subtitleLink;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind receives the inflated root rather than parent. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.videoScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.button;
      GarrorioButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ViewIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ViewIds.firstInput;
      EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = ViewIds.secondInput;
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = ViewIds.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.firstRow;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = ViewIds.secondRow;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = ViewIds.thirdRow;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      // The included panel is found from the root like the other views, and GuidelinesBinding.bind
      // runs on it at once. An exception from inside that panel therefore surfaces before
      // secondBlurView and the later views are checked.
      View view_includedPanel = rootView;
      id = ViewIds.includedPanel;
      View includedPanel = ViewBindings.findChildViewById(view_includedPanel, id);
      if (includedPanel == null) {
        break missingId;
      }
      GuidelinesBinding binding_includedPanel = GuidelinesBinding.bind(includedPanel);

      id = ViewIds.secondBlurView;
      BlurView secondBlurView = ViewBindings.findChildViewById(rootView, id);
      if (secondBlurView == null) {
        break missingId;
      }

      // textOne is a TextView found by ViewIds.fourthAction, and textTwo below is found by
      // ViewIds.fifthAction. A missing view is reported under those resource names, which
      // CollapsingScreenBinding also uses for its fourth and fifth buttons.
      id = ViewIds.fourthAction;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ViewIds.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The cast runs only after the earlier lookups succeed. A root of another type throws
      // ClassCastException only when all of those views are present.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ViewIds.fifthAction;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = ViewIds.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.textThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = ViewIds.titleLink;
      UnderlineBoldTextView titleLink = ViewBindings.findChildViewById(rootView, id);
      if (titleLink == null) {
        break missingId;
      }

      id = ViewIds.textFour;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = ViewIds.subtitleLink;
      UnderlineBoldTextView subtitleLink = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLink == null) {
        break missingId;
      }

      // videoView is the last lookup, so reaching the return means every required view was found.
      id = ViewIds.videoView;
      FullVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // All 24 arguments after the root are positional. Several share a type: two EditText, two
      // BlurView, three LinearLayout, four TextView, two ImageView and two UnderlineBoldTextView.
      // A swap among them compiles and binds the wrong view to a field.
      return new VideoScreenBinding((CoordinatorLayout) rootView, appBar, button, checkBox, collapsingToolbar, firstInput, secondInput, blurView, imageView, firstRow, secondRow, thirdRow, binding_includedPanel, secondBlurView, textOne, relativeLayout, coordinator, textTwo, secondImage, toolbar, textThree, titleLink, textFour, subtitleLink, videoView);
    }
    // id is the last lookup attempted. For example, if every view up to textThree is present but
    // titleLink is missing, the message names the titleLink resource as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
