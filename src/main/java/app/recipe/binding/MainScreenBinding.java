/*
 * Gives typed access to every required view of the main screen layout, including a nested
 * ToolbarSectionBinding for the header section. Both inflate overloads produce the tree from
 * LayoutIds.mainScreen and pass its root to bind. bind looks up twenty views in a fixed order and
 * stops at the first one missing, throwing a NullPointerException that carries that view's
 * resource name. Only when every lookup succeeds is the root cast to CoordinatorLayout and all
 * views handed to the private constructor, so a returned instance never holds a null field.
 */
package app.recipe.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.garrorio.uicomponents.android.GarrorioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import recipe.LayoutIds;
import recipe.ViewIds;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GarrorioButton actionButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final AppCompatTextView hint;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Stored as the binding that ToolbarSectionBinding.bind builds from the view under
   * ViewIds.header, not as that raw view.
   */
  @NonNull
  public final ToolbarSectionBinding header;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final GarrorioButton secondaryButton;

  @NonNull
  public final TextView caption;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private MainScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
                            @NonNull ConstraintLayout container, @NonNull GarrorioButton actionButton,
                            @NonNull TextView title, @NonNull AppCompatTextView subtitle,
                            @NonNull LinearLayout actionsLayout, @NonNull TextView message,
                            @NonNull AppCompatTextView hint, @NonNull View divider,
                            @NonNull ImageView icon, @NonNull ProgressBar progress,
                            @NonNull FrameLayout contentFrame, @NonNull ToolbarSectionBinding header,
                            @NonNull FrameLayout overlay, @NonNull ScrollView scrollView,
                            @NonNull FrameLayout footerFrame, @NonNull ConstraintLayout bottomPanel,
                            @NonNull GarrorioButton secondaryButton, @NonNull TextView caption,
                            @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.actionButton = actionButton;
    this.title = title;
    this.subtitle = subtitle;
    this.actionsLayout = actionsLayout;
    this.message = message;
    this.hint = hint;
    this.divider = divider;
    this.icon = icon;
    this.progress = progress;
    this.contentFrame = contentFrame;
    this.header = header;
    this.overlay = overlay;
    this.scrollView = scrollView;
    this.footerFrame = footerFrame;
    this.bottomPanel = bottomPanel;
    this.secondaryButton = secondaryButton;
    this.caption = caption;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the result is never attached and the root's layout
   * attributes get no parent to turn them into LayoutParams.
   */
  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, LayoutInflater returns the inflated root itself while still taking
    // LayoutParams from parent; attaching directly would return the parent, and bind would then
    // search the wrong tree.
    View root = inflater.inflate(LayoutIds.mainScreen, parent, false);
    // A true attachToParent with a null parent fails here, before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in the order below. For example, if appBar, container and actionButton are found
    // but title is not, the break leaves id equal to ViewIds.title, and the later lookups never
    // run.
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

      id = ViewIds.actionButton;
      GarrorioButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = ViewIds.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ViewIds.hint;
      AppCompatTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Found as a plain View because it is handed to ToolbarSectionBinding.bind rather than
      // stored directly.
      id = ViewIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // This runs before overlay and the later views are looked up, so anything it throws happens
      // before their checks.
      ToolbarSectionBinding binding_header = ToolbarSectionBinding.bind(header);

      id = ViewIds.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.footerFrame;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = ViewIds.bottomPanel;
      ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = ViewIds.secondaryButton;
      GarrorioButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, and it throws ClassCastException if
      // the layout root is not a CoordinatorLayout. Arguments are matched to parameters by
      // position alone, so swapping two of the same type, such as the FrameLayouts or the two
      // GarrorioButtons, would still compile but mix up the fields.
      return new MainScreenBinding((CoordinatorLayout) rootView, appBar, container, actionButton,
          title, subtitle, actionsLayout, message, hint, divider, icon, progress, contentFrame,
          binding_header, overlay, scrollView, footerFrame, bottomPanel, secondaryButton, caption,
          toolbar);
    }
    // getResourceName gives the package:type/entry form of the ID held in id, so the message names
    // the layout entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
