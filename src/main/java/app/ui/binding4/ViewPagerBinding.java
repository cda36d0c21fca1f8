/*
 * Binds a paged screen under a FrameLayout root: an AppBarLayout, a GenericErrorView, a
 * FloatingActionButton, a TabLayout, a MaterialToolbar and a ViewPager2, with the root itself
 * reused as the content field. The inflate overloads build the layout and call bind. bind throws
 * naming the first required child that it cannot find. A returned binding therefore has all seven
 * fields set.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.garrorio.uicomponents.android.error.GenericErrorView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ViewPagerBinding implements androidx.viewbinding.ViewBinding {
    private final FrameLayout rootView;

    public final AppBarLayout appBar;

    public final FrameLayout content;

    public final GenericErrorView errorView;

    public final FloatingActionButton fab;

    public final TabLayout tabs;

    public final MaterialToolbar toolbar;

    public final ViewPager2 pager;

    private ViewPagerBinding(FrameLayout rootView
                             , AppBarLayout appBar
                             , FrameLayout content
                             , GenericErrorView errorView
                             , FloatingActionButton fab
                             , TabLayout tabs
                             , MaterialToolbar toolbar
                             , ViewPager2 pager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.content = content;
        this.errorView = errorView;
        this.fab = fab;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run appBar, errorView, fab, tabs, toolbar, pager, and each reassigns id before
     * searching. For example, if tabs and pager are both absent, the exception names ViewIds.tabs,
     * because the tabs lookup breaks out of the block first.
     */
    public static ViewPagerBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.viewPagerAppBar;
            AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // content is not a looked-up child. It is the root cast to FrameLayout, so content and
            // rootView are the same object, and a root of another type throws ClassCastException
            // here. This happens before any lookup that could fail afterward.
            FrameLayout content = (FrameLayout) rootView;

            id = ViewIds.errorView;
            GenericErrorView errorView = (GenericErrorView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = ViewIds.fab;
            FloatingActionButton fab = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = ViewIds.tabs;
            TabLayout tabs = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.pager;
            ViewPager2 pager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            return new ViewPagerBinding((FrameLayout) rootView, appBar, content, errorView, fab, tabs, toolbar, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Uses a null parent without attaching, so the caller gets a detached root with no parent
     * layout params.
     */
    public static ViewPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot false keeps root as the layout itself for bind; parent must be non-null when
     * attachToParent is true.
     */
    public static ViewPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.viewPager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
