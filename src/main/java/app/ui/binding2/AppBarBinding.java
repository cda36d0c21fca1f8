/*
 * Wraps an inflated app bar whose root is itself an AppBarLayout, and exposes that root with its
 * toolbar and title child views as final fields. bind is the only factory. It looks up each
 * required child and fails fast with a NullPointerException that names the first one it cannot
 * find.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.resources.ViewIds;

public final class AppBarBinding implements ViewBinding {
  private final AppBarLayout rootView;

  public final AppBarLayout appBar;

  public final Toolbar toolbar;

  public final TextView title;

  private AppBarBinding(AppBarLayout rootView, AppBarLayout appBar, Toolbar toolbar, TextView title) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // The root is cast rather than looked up, so appBar and getRoot() return the same object. A
      // root of any other type throws ClassCastException before any child lookup runs.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.appBarTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AppBarBinding((AppBarLayout) rootView, appBar, toolbar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
