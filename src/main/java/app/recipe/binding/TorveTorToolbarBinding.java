/*
 * Binds a collapsing toolbar header in which only a ComposeView is required; the collapsing
 * toolbar, content layout, included controls, TorveTorLayout and toolbar are looked up but may be
 * null. The root is stored both as the binding root and as container, and RecipeDetailBinding
 * builds this binding from its header section view.
 */
package app.recipe.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding4.IncludedControlsBinding;

import com.evromex.android.recipe.presentation.torvetor.TorveTorLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import recipe.ViewIds;

public final class TorveTorToolbarBinding implements ViewBinding {

    private final View rootView;
    /**
     * Same object as rootView, because bind passes the root in both slots.
     */
    public final View container;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ConstraintLayout contentLayout;
    public final ComposeView composeView;
    public final IncludedControlsBinding includedControls;
    public final TorveTorLayout torveTorLayout;
    public final Toolbar toolbar;

    private TorveTorToolbarBinding(
        View rootView,
        View container,
        CollapsingToolbarLayout collapsingToolbar,
        ConstraintLayout contentLayout,
        ComposeView composeView,
        IncludedControlsBinding includedControls,
        TorveTorLayout torveTorLayout,
        Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.container = container;
        this.collapsingToolbar = collapsingToolbar;
        this.contentLayout = contentLayout;
        this.composeView = composeView;
        this.includedControls = includedControls;
        this.torveTorLayout = torveTorLayout;
        this.toolbar = toolbar;
    }

    /**
     * The two optional lookups before the required check run even when the method later throws,
     * and their results are then discarded.
     */
    public static TorveTorToolbarBinding bind(View rootView) {
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, ViewIds.collapsingToolbar);
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, ViewIds.contentLayout);
        int id = ViewIds.headerCompose;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
        if (composeView == null) {
            // The only required view; its absence is the single case that throws, naming the
            // headerCompose resource.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        View includedControlsView = ViewBindings.findChildViewById(rootView, ViewIds.includedControls);
        // The nested binding is built only when the view exists, so includedControls is null
        // otherwise rather than failing.
        IncludedControlsBinding includedControls = includedControlsView != null ? IncludedControlsBinding.bind(includedControlsView) : null;
        TorveTorLayout torveTorLayout = (TorveTorLayout) ViewBindings.findChildViewById(rootView, ViewIds.torveTorLayout);
        // Each optional cast still throws ClassCastException if the view under its id has another
        // type.
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, ViewIds.toolbar);
        return new TorveTorToolbarBinding(
            rootView,
            rootView,
            collapsingToolbar,
            contentLayout,
            composeView,
            includedControls,
            torveTorLayout,
            toolbar
        );
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
