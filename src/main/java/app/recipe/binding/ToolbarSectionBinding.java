/*
 * Binds a section whose root is a LinearLayout holding an app bar, a material toolbar, two
 * buttons, a ScrollView and a ComposeView, all of them required. bind checks them one by one and
 * throws naming the first missing view. The root is cast partway through and stored both as the
 * binding root and as contentLayout.
 */
package app.recipe.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.garrorio.uicomponents.android.GarrorioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import recipe.ViewIds;

public final class ToolbarSectionBinding implements ViewBinding {

    /**
     * Same object as contentLayout, since both come from one cast of the root inside bind.
     */
    private final LinearLayout rootView;
    public final AppBarLayout appBar;
    public final GarrorioButton primaryButton;
    public final ScrollView scrollView;
    public final MaterialToolbar toolbar;
    public final LinearLayout contentLayout;
    public final GarrorioButton secondaryButton;
    public final ComposeView composeView;

    private ToolbarSectionBinding(
        LinearLayout rootView,
        AppBarLayout appBar,
        GarrorioButton primaryButton,
        ScrollView scrollView,
        MaterialToolbar toolbar,
        LinearLayout contentLayout,
        GarrorioButton secondaryButton,
        ComposeView composeView
    ) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.primaryButton = primaryButton;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.secondaryButton = secondaryButton;
        this.composeView = composeView;
    }

    /**
     * Required views are checked in order: app bar, primary button, scroll view, material toolbar,
     * secondary button, compose view. id is updated before each lookup so the throw reports the
     * one that failed.
     */
    public static ToolbarSectionBinding bind(View rootView) {
        int id = ViewIds.toolbarAppBar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = ViewIds.toolbarPrimaryButton;
            GarrorioButton primaryButton = (GarrorioButton) ViewBindings.findChildViewById(rootView, id);
            if (primaryButton != null) {
                id = ViewIds.toolbarScrollView;
                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                if (scrollView != null) {
                    id = ViewIds.materialToolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // The root is cast, not looked up, and id is not updated here; a root that
                        // is not a LinearLayout throws ClassCastException after the first four
                        // views were found.
                        LinearLayout contentLayout = (LinearLayout) rootView;
                        id = ViewIds.toolbarSecondaryButton;
                        GarrorioButton secondaryButton = (GarrorioButton) ViewBindings.findChildViewById(rootView, id);
                        if (secondaryButton != null) {
                            id = ViewIds.toolbarCompose;
                            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                            if (composeView != null) {
                                // contentLayout is passed twice, first as the root and then in its
                                // own slot, matching the constructor's parameter order.
                                return new ToolbarSectionBinding(
                                    contentLayout,
                                    appBar,
                                    primaryButton,
                                    scrollView,
                                    toolbar,
                                    contentLayout,
                                    secondaryButton,
                                    composeView
                                );
                            }
                        }
                    }
                }
            }
        }
        // Example: the app bar, primary button and scroll view are found but the material toolbar
        // is not; id holds ViewIds.materialToolbar and the message names it, and the root cast
        // below that check never runs.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
