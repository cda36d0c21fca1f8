/*
 * Typed access to a pull-to-refresh screen whose root is a SwipeRefreshLayout. It binds an app
 * bar, a header, a scrolling body with labels, captions, an icon and a description, layout
 * guidelines and barriers, a footer include and a toolbar. inflate creates the layout detached,
 * attaches it to a parent on request and passes the root to bind. bind looks up twenty-two
 * children by id in a fixed order and wraps the footer include in its own binding. It casts the
 * root itself to serve as refreshLayout, and the first absent child aborts with a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import app.di2.Ids;
import app.di2.LayoutIds;
import app.ui.binding4.FrameBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.garrorio.uicomponents.android.GarrorioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshScreenBinding implements ViewBinding {
  /**
   * Same object as refreshLayout; both come from the single cast in bind.
   */
  private final SwipeRefreshLayout rootView;

  public final AppBarLayout appBar;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  public final View divider;

  /**
   * Binding for the included footer, not the footer view itself.
   */
  public final FrameBinding footer;

  /**
   * Guidelines and barriers are layout helpers but are bound like any other child, so removing one
   * from the layout makes bind throw.
   */
  public final Guideline startGuideline;

  public final Guideline centerGuideline;

  public final Guideline endGuideline;

  public final ImageView headerImage;

  public final TextView headerTitle;

  public final TextView headerSubtitle;

  public final NestedScrollView scrollView;

  public final GarrorioButton button;

  public final TextView label;

  public final Barrier labelBarrier;

  public final TextView valueLabel;

  public final TextView caption;

  public final Barrier captionBarrier;

  public final ImageView icon;

  public final TextView title;

  public final TextView subtitle;

  public final Barrier titleBarrier;

  public final TextView description;

  /**
   * Identical to getRoot(), exposed under its own name.
   */
  public final SwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  private RefreshScreenBinding(SwipeRefreshLayout rootView, AppBarLayout appBar, View divider,
      FrameBinding footer, Guideline startGuideline, Guideline centerGuideline,
      Guideline endGuideline, ImageView headerImage, TextView headerTitle,
      TextView headerSubtitle, NestedScrollView scrollView, GarrorioButton button, TextView label,
      Barrier labelBarrier, TextView valueLabel, TextView caption, Barrier captionBarrier,
      ImageView icon, TextView title, TextView subtitle, Barrier titleBarrier,
      TextView description, SwipeRefreshLayout refreshLayout, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.divider = divider;
    this.footer = footer;
    this.startGuideline = startGuideline;
    this.centerGuideline = centerGuideline;
    this.endGuideline = endGuideline;
    this.headerImage = headerImage;
    this.headerTitle = headerTitle;
    this.headerSubtitle = headerSubtitle;
    this.scrollView = scrollView;
    this.button = button;
    this.label = label;
    this.labelBarrier = labelBarrier;
    this.valueLabel = valueLabel;
    this.caption = caption;
    this.captionBarrier = captionBarrier;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.titleBarrier = titleBarrier;
    this.description = description;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static RefreshScreenBinding inflate(LayoutInflater inflater) {
    // Parentless form: the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  public static RefreshScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached returns the SwipeRefreshLayout root that bind must cast, not the parent;
    // attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(LayoutIds.refreshScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshScreenBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookup order decides the reported id; e.g. if label and description are both missing, label
    // is reported because it is checked earlier.
    missingId: {
      id = Ids.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = Ids.refreshDivider;
      // Any View subclass is accepted here, since the result is used only as a View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = Ids.refreshFooter;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer include is wrapped only after its root is found; a failure inside
      // FrameBinding.bind surfaces before the remaining lookups run.
      FrameBinding binding_footer = FrameBinding.bind(footer);

      id = Ids.refreshStartGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = Ids.refreshCenterGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = Ids.refreshEndGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = Ids.refreshHeaderImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = Ids.refreshHeaderTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = Ids.refreshHeaderSubtitle;
      TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      // The generic lookup is cast at assignment, so a view of another class under this id throws
      // ClassCastException rather than being reported missing.
      id = Ids.refreshScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = Ids.refreshButton;
      GarrorioButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = Ids.refreshLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = Ids.refreshLabelBarrier;
      Barrier labelBarrier = ViewBindings.findChildViewById(rootView, id);
      if (labelBarrier == null) {
        break missingId;
      }

      id = Ids.refreshValueLabel;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = Ids.refreshCaption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = Ids.refreshCaptionBarrier;
      Barrier captionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (captionBarrier == null) {
        break missingId;
      }

      id = Ids.refreshIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = Ids.refreshTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = Ids.refreshSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = Ids.refreshTitleBarrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = Ids.refreshDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root is not looked up, because findChildViewById searches only the root's children. A
      // root of another type throws ClassCastException here, after every earlier lookup succeeded
      // and before toolbar is checked.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = Ids.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // refreshLayout fills both the rootView and refreshLayout parameters.
      return new RefreshScreenBinding(refreshLayout, appBar, divider, binding_footer,
          startGuideline, centerGuideline, endGuideline, headerImage, headerTitle,
          headerSubtitle, scrollView, button, label, labelBarrier, valueLabel, caption,
          captionBarrier, icon, title, subtitle, titleBarrier, description, refreshLayout,
          toolbar);
    }
    // id still holds the failed id; e.g. a missing toolbar reports the toolbar id even though
    // refreshLayout was resolved just before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
