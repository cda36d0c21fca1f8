/*
 * Binds a ConstraintLayout-rooted screen to typed fields: an app bar, a header image, a spacer,
 * two buttons, a scroll view, a tab strip, a material toolbar, a frame container and a ViewPager2.
 * Either inflate overload reads LayoutIds.tabbedPager and hands the tree to bind, which resolves
 * ten ids in order. The binding is built only when every lookup succeeds. At the first absent
 * view, bind throws a NullPointerException naming that view's resource, and later ids are not
 * looked up.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.garrorio.uicomponents.android.GarrorioButton;

import app.action.LayoutIds;
import app.action.ViewIds;

public final class TabbedPagerBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower ConstraintLayout type.
   */
  private final ConstraintLayout root;

  public final AppBarLayout appBar;

  public final ImageView headerImage;

  /**
   * A Space only takes up room, yet bind still requires it, so taking it out of the layout makes
   * bind throw.
   */
  public final Space spacer;

  public final GarrorioButton primaryButton;

  public final ScrollView scrollView;

  public final GarrorioButton secondaryButton;

  public final TabLayout tabLayout;

  /**
   * The coordinator and scroll-toolbar bindings read the same ViewIds.toolbar as an androidx
   * Toolbar. Here the view must be a MaterialToolbar, or the assignment in bind throws
   * ClassCastException.
   */
  public final MaterialToolbar toolbar;

  public final FrameLayout container;

  public final ViewPager2 pager;

  private TabbedPagerBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBar,
      @NonNull ImageView headerImage, @NonNull Space spacer, @NonNull GarrorioButton primaryButton,
      @NonNull ScrollView scrollView, @NonNull GarrorioButton secondaryButton,
      @NonNull TabLayout tabLayout, @NonNull MaterialToolbar toolbar,
      @NonNull FrameLayout container, @NonNull ViewPager2 pager) {
    this.root = root;
    this.appBar = appBar;
    this.headerImage = headerImage;
    this.spacer = spacer;
    this.primaryButton = primaryButton;
    this.scrollView = scrollView;
    this.secondaryButton = secondaryButton;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.container = container;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so the parent only supplies layout params. A true
    // attachToParent with a null parent throws on addView.
    View root = inflater.inflate(LayoutIds.tabbedPager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedPagerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      // tabAppBar is shared with the linear-tabs binding, while the coordinator and scroll-toolbar
      // bindings use appBar.
      id = ViewIds.tabAppBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = ViewIds.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The linear-tabs binding reads this same id into its button3.
      id = ViewIds.tabbedPrimaryButton;
      GarrorioButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // ViewIds.scrollView is a separate id from constraintScrollView and linearScrollView, which
      // the other bindings use for their scroll views.
      id = ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.tabbedSecondaryButton;
      GarrorioButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new TabbedPagerBinding((ConstraintLayout) rootView, appBar, headerImage, spacer,
          primaryButton, scrollView, secondaryButton, tabLayout, toolbar, container, pager);
    }
    // id still holds the lookup that broke out of the block, and getResourceName turns it into the
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
