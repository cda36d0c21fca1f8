/*
 * Typed holder for one inflated layout: a LinearLayout root with two Compose hosts, an error view
 * and a web view. inflate builds the layout, adds it to a parent when asked and hands the root to
 * bind. bind finds each child by id and either returns a binding with every view set or throws a
 * NullPointerException naming the first one absent. Callers then reach the views through the
 * public final fields.
 */
package app.ui.binding;

import app.di2.Ids;
import app.di2.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import com.evromex.android.foundation.presentation.EvromexWebView;
import com.garrorio.uicomponents.android.error.GenericErrorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComposeScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind takes it as given and casts it rather than looking it up by id.
   */
  private final LinearLayout rootView;

  public final ComposeView composeView;

  public final ComposeView secondaryComposeView;

  public final GenericErrorView errorView;

  public final EvromexWebView webView;

  private ComposeScreenBinding(LinearLayout rootView, ComposeView composeView,
      ComposeView secondaryComposeView, GenericErrorView errorView, EvromexWebView webView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.secondaryComposeView = secondaryComposeView;
    this.errorView = errorView;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ComposeScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // while a non-null parent still supplies layout parameters. addView then attaches by hand.
    // Passing true with a null parent throws in addView.
    View root = inflater.inflate(LayoutIds.composeScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ComposeScreenBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // id keeps the last id tried, so breaking out of this labeled block leaves it on the view that
    // was not found.
    missingId: {
      id = Ids.composeView;
      // findChildViewById is generic and is cast at assignment, so a view with this id but another
      // class throws ClassCastException instead of being reported missing.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = Ids.secondaryComposeView;
      ComposeView secondaryComposeView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryComposeView == null) {
        break missingId;
      }

      id = Ids.errorView;
      GenericErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = Ids.webView;
      EvromexWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast runs only after all four children were found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ComposeScreenBinding((LinearLayout) rootView, composeView, secondaryComposeView,
          errorView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
