/*
 * Binds the recipe detail screen, whose root is a CoordinatorLayout, to typed fields. bind walks
 * the tree in a fixed order: required views are each checked before the next lookup, optional
 * views are looked up without touching id, and included sections are handed to their own binding
 * classes, which may throw for their own missing views. inflate and inflateInto create the root
 * from the layout and then call bind, so every instance passes through the same checks.
 */
package app.recipe.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.ui.binding4.FrameBinding;
import app.ui.binding4.IncludedControlsBinding;

import com.evromex.android.recipe.presentation.servingsize.ScalingView;
import com.google.android.material.appbar.AppBarLayout;
import com.garrorio.uicomponents.android.GarrorioButton;
import com.garrorio.uicomponents.android.error.GenericErrorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import recipe.LayoutIds;
import recipe.ViewIds;

/**
 * Instances are immutable holders: every view field is public final and set once from bind's
 * lookups.
 */
public final class RecipeDetailBinding implements ViewBinding {

    /**
     * Same object as scrollCoordinator, because bind casts the root once and passes it in both
     * positions.
     */
    private final CoordinatorLayout rootView;
    /**
     * Null when the layout has no view with this id, since bind does not require it; the same
     * holds for buttonRow, guideline, spacer, includedControls, leftColumn, rightColumn, stepsRow
     * and toolbar.
     */
    public final AppBarLayout appBar;
    public final LinearLayout buttonRow;
    /**
     * Built by FrameBinding.bind from the required includedSection view, so it is never null.
     */
    public final FrameBinding includedSection;
    /**
     * Null when the included controls view is absent, because bind only builds this binding when
     * the view exists.
     */
    public final IncludedControlsBinding includedControls;
    public final GenericErrorView errorView;
    public final Guideline guideline;
    /**
     * Required, like every ComposeView field declared here.
     */
    public final ComposeView composeSide;
    /**
     * Wraps the required composeHolder view, which must itself be a ComposeView for
     * ComposeViewBinding.bind to succeed.
     */
    public final ComposeViewBinding composeHolder;
    public final ComposeView composePanel;
    public final LinearLayout leftColumn;
    public final LinearLayout rightColumn;
    public final CoordinatorLayout scrollCoordinator;
    public final ScalingView scalingView;
    public final NestedScrollView scrollContainer;
    public final LinearLayout bottomPanel;
    public final FrameLayout frameContainer;
    /**
     * Typed as plain View because bind does not cast it, but it is still required.
     */
    public final View divider;
    public final ComposeView composeInfo;
    public final GarrorioButton primaryButton;
    public final ConstraintLayout constraintContent;
    public final GarrorioButton secondaryButton;
    public final LinearLayout stepsRow;
    public final ComposeView composeStepA;
    public final ComposeView composeStepB;
    public final Toolbar toolbar;
    public final ComposeView composeExtra;
    public final ComposeView composeTop;
    public final ComposeView composeBottom;
    /**
     * Built by TorveTorToolbarBinding.bind from the required headerSection view; within that
     * binding only the header ComposeView is required.
     */
    public final TorveTorToolbarBinding headerSection;
    public final ComposeView composeMiddle;
    public final ComposeView composeFooter;
    public final Space spacer;

    /**
     * Parameter order differs from field declaration order, so arguments must follow this list;
     * bind passes the root twice, as rootView and as scrollCoordinator.
     */
    private RecipeDetailBinding(
        CoordinatorLayout rootView,
        ComposeView composeTop,
        AppBarLayout appBar,
        LinearLayout buttonRow,
        ComposeView composeBottom,
        GenericErrorView errorView,
        Guideline guideline,
        TorveTorToolbarBinding headerSection,
        ComposeView composeMiddle,
        ComposeView composeFooter,
        FrameBinding includedSection,
        Space spacer,
        IncludedControlsBinding includedControls,
        ComposeView composeSide,
        ComposeViewBinding composeHolder,
        ComposeView composePanel,
        LinearLayout leftColumn,
        LinearLayout rightColumn,
        CoordinatorLayout scrollCoordinator,
        ScalingView scalingView,
        NestedScrollView scrollContainer,
        LinearLayout bottomPanel,
        FrameLayout frameContainer,
        View divider,
        ComposeView composeInfo,
        GarrorioButton primaryButton,
        ConstraintLayout constraintContent,
        GarrorioButton secondaryButton,
        LinearLayout stepsRow,
        ComposeView composeStepA,
        ComposeView composeStepB,
        Toolbar toolbar,
        ComposeView composeExtra
    ) {
        this.rootView = rootView;
        this.composeTop = composeTop;
        this.appBar = appBar;
        this.buttonRow = buttonRow;
        this.composeBottom = composeBottom;
        this.errorView = errorView;
        this.guideline = guideline;
        this.headerSection = headerSection;
        this.composeMiddle = composeMiddle;
        this.composeFooter = composeFooter;
        this.includedSection = includedSection;
        this.spacer = spacer;
        this.includedControls = includedControls;
        this.composeSide = composeSide;
        this.composeHolder = composeHolder;
        this.composePanel = composePanel;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.scrollCoordinator = scrollCoordinator;
        this.scalingView = scalingView;
        this.scrollContainer = scrollContainer;
        this.bottomPanel = bottomPanel;
        this.frameContainer = frameContainer;
        this.divider = divider;
        this.composeInfo = composeInfo;
        this.primaryButton = primaryButton;
        this.constraintContent = constraintContent;
        this.secondaryButton = secondaryButton;
        this.stepsRow = stepsRow;
        this.composeStepA = composeStepA;
        this.composeStepB = composeStepB;
        this.toolbar = toolbar;
        this.composeExtra = composeExtra;
    }

    // Required views throw with the id of the first missing one; optional views may be null.
    public static RecipeDetailBinding bind(View rootView) {
        // The walk starts with composeTop; id holds the id of the latest required lookup, which is
        // what the final throw reports.
        int id = ViewIds.composeTop;
        ComposeView composeTop = (ComposeView) ViewBindings.findChildViewById(rootView, id);
        if (composeTop != null) {
            // Optional lookups pass their id directly and leave id unchanged, so a missing app bar
            // or button row never reaches the throw.
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, ViewIds.appBar);
            LinearLayout buttonRow = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.buttonRow);
            id = ViewIds.composeBottom;
            ComposeView composeBottom = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (composeBottom != null) {
                // Required error view, checked after composeBottom; if it is missing, the walk
                // stops before the header binding is built.
                id = ViewIds.errorView;
                GenericErrorView errorView = (GenericErrorView) ViewBindings.findChildViewById(rootView, id);
                if (errorView != null) {
                    // The guideline is optional, so it is fetched between the error view and
                    // header checks without changing id.
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, ViewIds.guideline);
                    id = ViewIds.headerSection;
                    // The header section is required as a view, and once found its own binding is
                    // built at once; if TorveTorToolbarBinding.bind throws for its missing header
                    // ComposeView, that exception leaves this method naming the nested id, not one
                    // from this layout.
                    View torveTorToolbarView = ViewBindings.findChildViewById(rootView, id);
                    if (torveTorToolbarView != null) {
                        TorveTorToolbarBinding torveTorToolbarBinding = TorveTorToolbarBinding.bind(torveTorToolbarView);
                        id = ViewIds.composeMiddle;
                        ComposeView composeMiddle = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                        if (composeMiddle != null) {
                            id = ViewIds.composeFooter;
                            ComposeView composeFooter = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                            if (composeFooter != null) {
                                id = ViewIds.includedSection;
                                // Required included section; its binding comes from
                                // FrameBinding.bind, which runs before any later view is checked.
                                View frameView = ViewBindings.findChildViewById(rootView, id);
                                if (frameView != null) {
                                    FrameBinding frameBinding = FrameBinding.bind(frameView);
                                    Space spacer = (Space) ViewBindings.findChildViewById(rootView, ViewIds.spacer);
                                    View includedControlsView = ViewBindings.findChildViewById(rootView, ViewIds.includedControls);
                                    // The nested binding is created only for a found view, so
                                    // includedControls may be null while includedSection never is.
                                    IncludedControlsBinding includedControlsBinding = includedControlsView != null ? IncludedControlsBinding.bind(includedControlsView) : null;
                                    id = ViewIds.composeSide;
                                    // Required; if it is absent, the spacer and included controls
                                    // found just above are dropped when the method throws.
                                    ComposeView composeSide = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                                    if (composeSide != null) {
                                        id = ViewIds.composeHolder;
                                        View holderView = ViewBindings.findChildViewById(rootView, id);
                                        if (holderView != null) {
                                            // ComposeViewBinding.bind casts the holder itself, so
                                            // a holder of another type fails with
                                            // ClassCastException rather than with the missing-view
                                            // message.
                                            ComposeViewBinding composeViewBinding = ComposeViewBinding.bind(holderView);
                                            id = ViewIds.composePanel;
                                            ComposeView composePanel = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                                            if (composePanel != null) {
                                                // Both columns are optional; a null result for
                                                // either is stored as is and does not change id.
                                                LinearLayout leftColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.leftColumn);
                                                LinearLayout rightColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.rightColumn);
                                                // The root is cast rather than looked up. A root
                                                // that is not a CoordinatorLayout throws
                                                // ClassCastException here, after all earlier lookups
                                                // have run, and this object becomes both the binding
                                                // root and scrollCoordinator.
                                                CoordinatorLayout scrollCoordinator = (CoordinatorLayout) rootView;
                                                // From here on every view except stepsRow and
                                                // toolbar is required, checked in order: scaling
                                                // view, scroll container, bottom panel, frame
                                                // container, divider, info, primary button,
                                                // constraint content, secondary button, step A, step
                                                // B, extra.
                                                id = ViewIds.scalingView;
                                                ScalingView scalingView = (ScalingView) ViewBindings.findChildViewById(rootView, id);
                                                if (scalingView != null) {
                                                    id = ViewIds.scrollContainer;
                                                    // A view of another type under this id throws
                                                    // ClassCastException at the NestedScrollView cast.
                                                    NestedScrollView scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                                    if (scrollContainer != null) {
                                                        id = ViewIds.bottomPanel;
                                                        LinearLayout bottomPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (bottomPanel != null) {
                                                            id = ViewIds.frameContainer;
                                                            FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (frameContainer != null) {
                                                                id = ViewIds.divider;
                                                                View divider = ViewBindings.findChildViewById(rootView, id);
                                                                if (divider != null) {
                                                                    id = ViewIds.composeInfo;
                                                                    ComposeView composeInfo = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (composeInfo != null) {
                                                                        id = ViewIds.primaryButton;
                                                                        // The primary and secondary buttons are both
                                                                        // required, with the constraint content checked
                                                                        // between them.
                                                                        GarrorioButton primaryButton = (GarrorioButton) ViewBindings.findChildViewById(rootView, id);
                                                                        if (primaryButton != null) {
                                                                            id = ViewIds.constraintContent;
                                                                            ConstraintLayout constraintContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (constraintContent != null) {
                                                                                id = ViewIds.secondaryButton;
                                                                                GarrorioButton secondaryButton = (GarrorioButton) ViewBindings.findChildViewById(rootView, id);
                                                                                if (secondaryButton != null) {
                                                                                    // Optional and looked up between required checks; it
                                                                                    // does not change id.
                                                                                    LinearLayout stepsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.stepsRow);
                                                                                    id = ViewIds.composeStepA;
                                                                                    ComposeView composeStepA = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (composeStepA != null) {
                                                                                        id = ViewIds.composeStepB;
                                                                                        ComposeView composeStepB = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (composeStepB != null) {
                                                                                            // Optional toolbar; a null result is stored as is.
                                                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, ViewIds.toolbar);
                                                                                            id = ViewIds.composeExtra;
                                                                                            // composeExtra is the last required view, and bind
                                                                                            // builds the instance only after it is found.
                                                                                            ComposeView composeExtra = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (composeExtra != null) {
                                                                                                // Arguments follow the constructor's parameter list,
                                                                                                // not the field order; scrollCoordinator appears
                                                                                                // first as the root and again in its own slot.
                                                                                                return new RecipeDetailBinding(
                                                                                                    scrollCoordinator,
                                                                                                    composeTop,
                                                                                                    appBar,
                                                                                                    buttonRow,
                                                                                                    composeBottom,
                                                                                                    errorView,
                                                                                                    guideline,
                                                                                                    torveTorToolbarBinding,
                                                                                                    composeMiddle,
                                                                                                    composeFooter,
                                                                                                    frameBinding,
                                                                                                    spacer,
                                                                                                    includedControlsBinding,
                                                                                                    composeSide,
                                                                                                    composeViewBinding,
                                                                                                    composePanel,
                                                                                                    leftColumn,
                                                                                                    rightColumn,
                                                                                                    scrollCoordinator,
                                                                                                    scalingView,
                                                                                                    scrollContainer,
                                                                                                    bottomPanel,
                                                                                                    frameContainer,
                                                                                                    divider,
                                                                                                    composeInfo,
                                                                                                    primaryButton,
                                                                                                    constraintContent,
                                                                                                    secondaryButton,
                                                                                                    stepsRow,
                                                                                                    composeStepA,
                                                                                                    composeStepB,
                                                                                                    toolbar,
                                                                                                    composeExtra
                                                                                                );
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a required lookup returned null. Example: if composeTop through
        // composePanel are all found but the scaling view is missing, id was last set to
        // ViewIds.scalingView and the message names that resource; optional misses earlier in the
        // walk have no effect on id.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Inflates with no parent, so the new tree is not attached anywhere and the caller must add
     * getRoot to a container.
     */
    public static RecipeDetailBinding inflate(LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    public static RecipeDetailBinding inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view by hand when attachToParent is true; a
        // non-null parent still supplies layout parameters for the root. A null parent with
        // attachToParent true throws NullPointerException at addView.
        View rootView = inflater.inflate(LayoutIds.recipeDetail, parent, false);
        if (attachToParent) {
            // Adding by hand keeps rootView pointing at the inflated root, whereas inflating with
            // attachToRoot true would return parent instead.
            parent.addView(rootView);
        }
        // bind runs on the new root, so an inflated layout missing a required view still throws,
        // even after it has been added to parent.
        return bind(rootView);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
