/*
 * Binds a planner calendar layout to one typed holder that exposes an app bar, a recycler view,
 * title and image views, a nested scroll view, an overlay frame with a progress bar, and a custom
 * refresh layout. inflate expands the layout, optionally attaches it, and calls bind. bind
 * performs nine child lookups in a fixed order, then takes the calendar container from the root by
 * cast. The first missing child ends binding with a NullPointerException naming its resource, so a
 * returned holder always has every field filled.
 */
package binding;

import app.di.LayoutIds;
import app.di.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.evromex.android.planner.presentation.calendar.refresh.PlannerRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and non-null and is set once through the private constructor, which bind
 * alone calls.
 */
public final class PlannerCalendarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final PlannerRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout calendarContainer;

    private PlannerCalendarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentFrame,
            @NonNull AppBarLayout appBar, @NonNull RecyclerView recyclerView,
            @NonNull TextView titleText, @NonNull ImageView imageView, @NonNull NestedScrollView scrollView,
            @NonNull FrameLayout overlayFrame, @NonNull ProgressBar progressBar,
            @NonNull PlannerRefreshLayout refreshLayout, @NonNull LinearLayout calendarContainer) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.overlayFrame = overlayFrame;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.calendarContainer = calendarContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlannerCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params; false defers attaching to addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.plannerCalendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlannerCalendarBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // id is reassigned before each lookup, so a break leaves it naming the failing view. For
        // example, if contentFrame, appBar and recyclerView are found but the titleText lookup
        // returns null, the message names the titleText resource, and the remaining lookups are
        // skipped.
        missingId: {
            id = ViewIds.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = ViewIds.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The scroll view is found under the content id, and the lookup result is assigned as
            // a NestedScrollView; a layout that puts another view type on that id fails here with
            // a ClassCastException.
            id = ViewIds.content;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.overlayFrame;
            FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
            if (overlayFrame == null) {
                break missingId;
            }

            id = ViewIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The refresh layout is assigned as PlannerRefreshLayout, so the view carrying this id
            // must be of that type.
            id = ViewIds.refreshLayout;
            PlannerRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // calendarContainer is the root itself, so it needs no null check, and the holder
            // stores one LinearLayout as both root and calendarContainer.
            LinearLayout calendarContainer = (LinearLayout) rootView;

            // Several parameters share a type, such as the two FrameLayouts and the two
            // LinearLayouts, so their order must match the constructor exactly, or views would be
            // silently swapped.
            return new PlannerCalendarBinding((LinearLayout) rootView, contentFrame, appBar, recyclerView,
                    titleText, imageView, scrollView, overlayFrame, progressBar, refreshLayout,
                    calendarContainer);
        }
        // Reached only through a break; the failing id is resolved to its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
