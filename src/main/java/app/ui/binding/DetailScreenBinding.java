/*
 * Typed access to a detail screen under a LinearLayout root: app bar, toolbar, title, subtitle,
 * image, button, a scroll view and an included content block. The one-argument inflate delegates
 * with no parent. The three-argument form inflates detached, attaches when asked and passes the
 * root to bind. bind resolves every child in a fixed order and either returns a binding built from
 * views all checked non-null or throws.
 */
package app.ui.binding;

import app.di2.Ids;
import app.di2.LayoutIds;
import app.ui.binding4.FrameBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.garrorio.uicomponents.android.GarrorioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailScreenBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarLayout appBar;

  public final TextView title;

  public final GarrorioButton button;

  public final TextView subtitle;

  public final ImageView image;

  /**
   * Binding for an included layout, built by FrameBinding.bind from the include's root view rather
   * than kept as a raw view.
   */
  public final FrameBinding contentItem;

  public final ScrollView scrollView;

  public final MaterialToolbar toolbar;

  private DetailScreenBinding(LinearLayout rootView, AppBarLayout appBar, TextView title,
      GarrorioButton button, TextView subtitle, ImageView image, FrameBinding contentItem,
      ScrollView scrollView, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.title = title;
    this.button = button;
    this.subtitle = subtitle;
    this.image = image;
    this.contentItem = contentItem;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DetailScreenBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no container-derived layout parameters and is never attached.
    return inflate(inflater, null, false);
  }

  public static DetailScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached returns the layout root itself rather than the parent, while a non-null
    // parent still supplies layout parameters. addView then attaches only when asked; true with a
    // null parent throws.
    View root = inflater.inflate(LayoutIds.detailScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailScreenBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookup order fixes which id is reported when several are missing; e.g. with title and image
    // both absent, the error names title because it is tried first.
    missingId: {
      id = Ids.detailAppBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = Ids.detailTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = Ids.detailButton;
      GarrorioButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = Ids.detailSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = Ids.detailImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = Ids.detailContentItem;
      // Kept as a plain View because the included layout gets its own binding in the next step.
      View contentItem = ViewBindings.findChildViewById(rootView, id);
      if (contentItem == null) {
        break missingId;
      }
      // Runs before scrollView and toolbar are checked, so any failure inside FrameBinding.bind
      // surfaces before a later missing id could be reported.
      FrameBinding binding_contentItem = FrameBinding.bind(contentItem);

      id = Ids.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = Ids.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last; a root of another type throws ClassCastException
      // after all children were found.
      return new DetailScreenBinding((LinearLayout) rootView, appBar, title, button, subtitle,
          image, binding_contentItem, scrollView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
