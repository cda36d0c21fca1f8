/*
 * Holds typed references to the views of the error screen layout, whose root is a
 * ConstraintLayout, including a nested binding for an included sub-layout. inflate inflates the
 * layout, optionally attaches it to a parent, and passes the root to bind. bind finds each
 * required child by id in a fixed order, wraps the included view in IncludedControlsBinding, and
 * either builds the instance through the private constructor or throws naming the first id it
 * could not find.
 */
package binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evromex.android.foundation.presentation.EvromexWebView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garrorio.uicomponents.android.error.GenericErrorView;

import app.ui.binding4.IncludedControlsBinding;
import app.galtarex.ui.LayoutIds;
import app.galtarex.ui.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final GenericErrorView errorView;

  @NonNull
  public final IncludedControlsBinding included;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final EvromexWebView webView;

  private ErrorScreenBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppBarLayout appBar, @NonNull final FloatingActionButton fab,
      @NonNull final GenericErrorView errorView, @NonNull final IncludedControlsBinding included,
      @NonNull final MaterialToolbar toolbar, @NonNull final TextView title,
      @NonNull final EvromexWebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fab = fab;
    this.errorView = errorView;
    this.included = included;
    this.toolbar = toolbar;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorScreenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params; attaching, when requested,
    // is done by addView, which needs a non-null parent.
    final View root = inflater.inflate(LayoutIds.errorScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorScreenBinding bind(@NonNull final View rootView) {
    // Each missing required view breaks out to report its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id of the first view that
    // was not found.
    missingId: {
      id = ViewIds.appBar;
      final AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.fab;
      final FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = ViewIds.errorView;
      final GenericErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.included;
      // The included layout is first located as a plain View so its absence is reported by id like
      // the other children; only then is it bound.
      final View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so it is called even when a later view such as the
      // toolbar turns out to be absent.
      final IncludedControlsBinding includedBinding = IncludedControlsBinding.bind(included);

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

      id = ViewIds.webView;
      final EvromexWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and is reached only once every
      // child was found.
      return new ErrorScreenBinding((ConstraintLayout) rootView, appBar, fab, errorView,
          includedBinding, toolbar, title, webView);
    }
    // Only reached through a break; the message carries the full resource name of the missing id.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
