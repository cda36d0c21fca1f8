/*
 * Binds a LinearLayout-rooted screen to typed fields: an app bar, a ConstraintLayout content area,
 * three buttons, a scroll view, a tab strip, a title and a ViewPager2. inflate reads
 * LayoutIds.linearTabs and passes the tree to bind, which checks nine ids in order. The binding is
 * built only when all nine are present. Fields are final and fixed at construction, so binding a
 * different view tree means calling bind again.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garrorio.uicomponents.android.GarrorioButton;

import app.action.LayoutIds;
import app.action.ViewIds;

public final class LinearTabsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. bind casts the root to this type without checking it
   * first.
   */
  private final LinearLayout root;

  public final AppBarLayout appBar;

  /**
   * Looked up by id, unlike the constraint-scroll binding, whose content is the root itself.
   */
  public final ConstraintLayout contentLayout;

  public final GarrorioButton button1;

  public final GarrorioButton button2;

  /**
   * Found under ViewIds.tabbedPrimaryButton, the same id the tabbed-pager binding reads into its
   * primaryButton.
   */
  public final GarrorioButton button3;

  public final ScrollView scrollView;

  public final TabLayout tabLayout;

  public final TextView titleText;

  public final ViewPager2 pager;

  private LinearTabsBinding(@NonNull LinearLayout root, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout contentLayout, @NonNull GarrorioButton button1,
      @NonNull GarrorioButton button2, @NonNull GarrorioButton button3,
      @NonNull ScrollView scrollView, @NonNull TabLayout tabLayout, @NonNull TextView titleText,
      @NonNull ViewPager2 pager) {
    this.root = root;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LinearTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching. The returned root stands alone until a
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so the parent only supplies layout params. A true
    // attachToParent with a null parent throws on the addView below.
    View root = inflater.inflate(LayoutIds.linearTabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearTabsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = ViewIds.tabAppBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // If the content layout is missing, the search stops here and later views such as the pager
      // are never looked up.
      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.linearTabsButton1;
      GarrorioButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = ViewIds.linearTabsButton2;
      GarrorioButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = ViewIds.tabbedPrimaryButton;
      GarrorioButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = ViewIds.linearScrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.linearTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new LinearTabsBinding((LinearLayout) rootView, appBar, contentLayout, button1, button2,
          button3, scrollView, tabLayout, titleText, pager);
    }
    // id holds the failed lookup, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
