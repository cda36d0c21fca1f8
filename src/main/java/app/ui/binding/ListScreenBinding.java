/*
 * Typed access to a list screen: a ConstraintLayout root holding an app bar, a RecyclerView and a
 * toolbar. Callers get it through inflate, which creates the layout detached and attaches it only
 * when asked, or through bind on an existing root. Either way, bind returns only once all three
 * children are found, otherwise it throws naming the missing id.
 */
package app.ui.binding;

import app.di2.Ids;
import app.di2.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  /**
   * Stored as found; no adapter or layout manager is set here.
   */
  public final RecyclerView list;

  public final Toolbar toolbar;

  private ListScreenBinding(ConstraintLayout rootView, AppBarLayout appBar, RecyclerView list,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListScreenBinding inflate(LayoutInflater inflater) {
    // Parentless form: no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached returns the layout root rather than the parent; attachToParent true with
    // a null parent throws in addView.
    View root = inflater.inflate(LayoutIds.listScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListScreenBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Order appBar, list, toolbar decides the reported id; e.g. with list and toolbar both
    // missing, the message names list.
    missingId: {
      id = Ids.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = Ids.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = Ids.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ListScreenBinding((ConstraintLayout) rootView, appBar, list, toolbar);
    }
    // Reached only through break, with id still holding the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
