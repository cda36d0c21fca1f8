/*
 * Binds the collapsing-header layout: a CoordinatorLayout root with an app bar, a collapsing
 * toolbar, two EditText inputs with blur views, a header image, text views and a nested message
 * block. The inflate overloads build the tree from LayoutIds.collapsingHeader and pass the root to
 * bind. bind resolves each required child by id in turn and throws, naming the first one absent.
 * GuidelinesBinding.bind binds the nested block on the view found under ViewIds.messageLayout and
 * keeps it as the header field, so that block's children are reached through header and not
 * directly.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garrorio.uicomponents.android.GarrorioButton;

import eightbitlab.com.blurview.BlurView;
import resources.LayoutIds;
import app.resources.ViewIds;

public final class CollapsingHeaderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final GarrorioButton button;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final EditText content;

  /**
   * Not a view but a child binding: header.getRoot() is the view under ViewIds.messageLayout, and
   * header's own fields hold that block's children.
   */
  @NonNull
  public final GuidelinesBinding header;

  /**
   * Bound from ViewIds.contentBlur, not from an id named for the header; titleBlur comes from
   * ViewIds.titleBlur.
   */
  @NonNull
  public final BlurView headerBlur;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The EditText from ViewIds.titleInput; the read-only labels are txtTitle from
   * ViewIds.headerTitle and txtView from ViewIds.titleLabel.
   */
  @NonNull
  public final EditText title;

  @NonNull
  public final BlurView titleBlur;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtView;

  private CollapsingHeaderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull GarrorioButton button,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull EditText content,
      @NonNull GuidelinesBinding header, @NonNull BlurView headerBlur,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView image,
      @NonNull LinearLayout linearLayout, @NonNull EditText title,
      @NonNull BlurView titleBlur, @NonNull Toolbar toolbar, @NonNull TextView txtBody,
      @NonNull TextView txtTitle, @NonNull TextView txtView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.button = button;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.header = header;
    this.headerBlur = headerBlur;
    this.headerLayout = headerLayout;
    this.image = image;
    this.linearLayout = linearLayout;
    this.title = title;
    this.titleBlur = titleBlur;
    this.toolbar = toolbar;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
    this.txtView = txtView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only to build layout params and never attaches the root itself.
    // Attaching is done by hand afterwards, so bind receives the layout root. attachToParent set
    // to true with a null parent makes addView throw.
    View root = inflater.inflate(LayoutIds.collapsingHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingHeaderBinding bind(@NonNull View rootView) {
    // The first child that is not found leaves its id for the error message.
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

      id = ViewIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ViewIds.titleInput;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.titleBlur;
      BlurView titleBlur = ViewBindings.findChildViewById(rootView, id);
      if (titleBlur == null) {
        break missingId;
      }

      id = ViewIds.contentInput;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.contentBlur;
      BlurView headerBlur = ViewBindings.findChildViewById(rootView, id);
      if (headerBlur == null) {
        break missingId;
      }

      id = ViewIds.headerImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.linearContainer;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ViewIds.messageLayout;
      // Fetched as a plain View because only its subtree matters here; GuidelinesBinding.bind
      // below checks its type and children.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // This can throw before the remaining lookups run: a NullPointerException naming a child
      // missing inside the block, or a ClassCastException if the block's root is not a
      // ConstraintLayout. Either exception leaves the labeled block directly, so the missing-id
      // message below is not built for it.
      GuidelinesBinding header = GuidelinesBinding.bind(headerView);

      id = ViewIds.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.headerBody;
      TextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = ViewIds.headerTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = ViewIds.titleLabel;
      TextView txtView = ViewBindings.findChildViewById(rootView, id);
      if (txtView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a CoordinatorLayout; it
      // runs only after all sixteen lookups have succeeded.
      return new CollapsingHeaderBinding((CoordinatorLayout) rootView, appBar, button,
          collapsingToolbar, content, header, headerBlur, headerLayout, image, linearLayout,
          title, titleBlur, toolbar, txtBody, txtTitle, txtView);
    }
    // The last id assigned before the break is the one that failed, and getResourceName gives its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the resource name, not as a dedicated exception
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
