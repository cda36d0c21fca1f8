/*
 * Binds a list screen layout to one typed holder that exposes an app bar, header and footer
 * containers, two recycler views, two generic error views, a nested scroll view, a swipe-refresh
 * layout and several text views. inflate expands the layout, optionally attaches it, and passes
 * the root to bind. bind performs fourteen child lookups in a fixed order and takes one field from
 * the root itself by cast. The first missing child ends binding with a NullPointerException naming
 * that child's resource. Callers therefore receive either a holder with every field set or an
 * exception.
 */
package binding;

import app.di.LayoutIds;
import app.di.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.garrorio.uicomponents.android.error.GenericErrorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and marked non-null, and it is set once by the private constructor; new
 * instances come only from bind.
 */
public final class ErrorListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout headerFrame;

    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * The two error views share the GenericErrorView type but come from separate ids, errorView
     * and retryErrorView, so each needs its own view in the layout.
     */
    @NonNull
    public final GenericErrorView errorView;

    @NonNull
    public final GenericErrorView retryErrorView;

    /**
     * This is a second RecyclerView bound from its own id, separate from listView; the layout must
     * provide both.
     */
    @NonNull
    public final RecyclerView secondListView;

    @NonNull
    public final LinearLayout innerLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView statusText;

    private ErrorListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentFrame,
            @NonNull AppBarLayout appBar, @NonNull FrameLayout headerFrame,
            @NonNull LinearLayout bodyLayout, @NonNull RecyclerView listView,
            @NonNull TextView emptyText, @NonNull LinearLayout footerLayout,
            @NonNull GenericErrorView errorView, @NonNull GenericErrorView retryErrorView,
            @NonNull RecyclerView secondListView, @NonNull LinearLayout innerLayout,
            @NonNull NestedScrollView scrollView, @NonNull View dividerView,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.appBar = appBar;
        this.headerFrame = headerFrame;
        this.bodyLayout = bodyLayout;
        this.listView = listView;
        this.emptyText = emptyText;
        this.footerLayout = footerLayout;
        this.errorView = errorView;
        this.retryErrorView = retryErrorView;
        this.secondListView = secondListView;
        this.innerLayout = innerLayout;
        this.scrollView = scrollView;
        this.dividerView = dividerView;
        this.swipeRefresh = swipeRefresh;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes layout params here; attaching is left to addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.errorList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorListBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // id changes before each lookup, so the value at a break identifies exactly the view that
        // was not found, and all later lookups are skipped.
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

            id = ViewIds.headerFrame;
            FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
            if (headerFrame == null) {
                break missingId;
            }

            id = ViewIds.bodyLayout;
            LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = ViewIds.listView;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = ViewIds.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = ViewIds.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // For example, if every lookup through footerLayout succeeds and errorView returns
            // null, id equals ViewIds.errorView at the break, and the message names that resource.
            id = ViewIds.errorView;
            GenericErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = ViewIds.retryErrorView;
            GenericErrorView retryErrorView = ViewBindings.findChildViewById(rootView, id);
            if (retryErrorView == null) {
                break missingId;
            }

            id = ViewIds.secondListView;
            RecyclerView secondListView = ViewBindings.findChildViewById(rootView, id);
            if (secondListView == null) {
                break missingId;
            }

            // innerLayout is the root view itself, so it is never missing; the holder stores the
            // same LinearLayout as both root and innerLayout.
            LinearLayout innerLayout = (LinearLayout) rootView;

            // The scroll view must be a NestedScrollView; the generic lookup is assigned to that
            // type, so another view type carrying this id fails with a ClassCastException.
            id = ViewIds.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The swipe-refresh and status-text lookups come last, so their absence is reported
            // only when every earlier view exists.
            id = ViewIds.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = ViewIds.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The constructor's argument order must match its parameter list; several parameters
            // share a type, so swapping two of them would compile but bind the wrong views.
            return new ErrorListBinding((LinearLayout) rootView, contentFrame, appBar, headerFrame,
                    bodyLayout, listView, emptyText, footerLayout, errorView, retryErrorView,
                    secondListView, innerLayout, scrollView, dividerView, swipeRefresh, statusText);
        }
        // Reached only through a break; the last attempted id becomes a resource name in the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
