/*
 * Binds the scrollable-content layout: a CoordinatorLayout with an app bar and toolbar over a
 * ScrollView whose ConstraintLayout holds two texts, a primary button and a ComposeView. inflate
 * builds the tree from LayoutIds.scrollableContent and passes the root to bind. bind resolves
 * eight children by id and throws, naming the first one absent. The private constructor takes its
 * arguments in lookup order rather than field order, and bind passes them in that same order.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.garrorio.uicomponents.android.GarrorioButton;

import resources.LayoutIds;
import app.resources.ViewIds;

public final class ScrollableContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final GarrorioButton button;

  /**
   * A ComposeView hosts Compose UI inside this view tree and shows nothing until setContent is
   * called on it.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * txtView1 comes from ViewIds.description and txtView2 from ViewIds.hint.
   */
  @NonNull
  public final TextView txtView1;

  @NonNull
  public final TextView txtView2;

  private ScrollableContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout container,
      @NonNull TextView txtView1, @NonNull GarrorioButton button, @NonNull TextView txtView2,
      @NonNull ComposeView composeView, @NonNull ScrollView scrollView,
      @NonNull MaterialToolbar toolbar) {
    // The parameters follow lookup order. The two TextViews share a type, so swapping txtView1 and
    // txtView2 in bind's call compiles but binds the wrong texts.
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.txtView1 = txtView1;
    this.button = button;
    this.txtView2 = txtView2;
    this.composeView = composeView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollableContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent; the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollableContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so bind always receives the layout root; a true
    // flag needs a non-null parent or addView throws.
    View root = inflater.inflate(LayoutIds.scrollableContent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollableContentBinding bind(@NonNull View rootView) {
    // The first child that is not found leaves its id for the error message.
    int id;
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.description;
      TextView txtView1 = ViewBindings.findChildViewById(rootView, id);
      if (txtView1 == null) {
        break missingId;
      }

      id = ViewIds.primaryButton;
      GarrorioButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.hint;
      TextView txtView2 = ViewBindings.findChildViewById(rootView, id);
      if (txtView2 == null) {
        break missingId;
      }

      id = ViewIds.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's lookup order; the cast throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      return new ScrollableContentBinding((CoordinatorLayout) rootView, appBar, container, txtView1,
          button, txtView2, composeView, scrollView, toolbar);
    }
    // id holds the lookup that failed; getResourceName renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException with its resource name in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
