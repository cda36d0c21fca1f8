/*
 * Gives typed access to the web screen layout, whose root is a FrameLayout holding an app bar,
 * image, error view, container, toolbar, title, subtitle and an EvromexWebView. Instances come
 * only from inflateAndAttach or bind. The former inflates the layout, optionally adds it to a
 * parent and passes the root to bind, which resolves all eight children by id in a fixed order.
 * The instance is built only when every child is present; otherwise bind throws naming the first
 * missing id.
 */
package binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evromex.android.foundation.presentation.EvromexWebView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.garrorio.uicomponents.android.error.GenericErrorView;

import app.galtarex.ui.LayoutIds;
import app.galtarex.ui.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final GenericErrorView errorView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final EvromexWebView webView;

  private WebScreenBinding(@NonNull final FrameLayout rootView, @NonNull final AppBarLayout appBar,
      @NonNull final ImageView image, @NonNull final GenericErrorView errorView,
      @NonNull final LinearLayout container, @NonNull final MaterialToolbar toolbar,
      @NonNull final TextView title, @NonNull final TextView subtitle,
      @NonNull final EvromexWebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.image = image;
    this.errorView = errorView;
    this.container = container;
    this.toolbar = toolbar;
    this.title = title;
    this.subtitle = subtitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebScreenBinding inflateAndAttach(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs;
    // attaching is left to the addView below.
    final View root = inflater.inflate(LayoutIds.webScreen, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebScreenBinding bind(@NonNull final View rootView) {
    // Each missing required view breaks out to report its resource name.
    int id;
    // Lookups run in field order and stop at the first failure. id is updated before each one, so
    // when, say, title is absent, the block exits with id equal to ViewIds.title, and the subtitle
    // and web view are never searched for.
    missingId: {
      id = ViewIds.appBar;
      final AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.webScreenImage;
      final ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.errorView;
      final GenericErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.container;
      final LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      final TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.webView;
      final EvromexWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the constructor just stores them.
      return new WebScreenBinding((FrameLayout) rootView, appBar, image, errorView, container,
          toolbar, title, subtitle, webView);
    }
    // getResourceName expands the numeric id into its full resource name for the exception
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
