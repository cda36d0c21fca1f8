/*
 * Binds a layout whose LinearLayout root holds an AppBarLayout, a MaterialToolbar with a title
 * TextView, a GenericErrorView and an EvromexWebView. inflate builds the layout and passes it to
 * bind. bind resolves all five children in order before building the binding, so callers never see
 * a partial binding. A missing child surfaces as a NullPointerException naming its resource.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.evromex.android.foundation.presentation.EvromexWebView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.garrorio.uicomponents.android.error.GenericErrorView;

public final class WebViewLayoutBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    public final AppBarLayout appBar;

    public final GenericErrorView errorView;

    public final MaterialToolbar toolbar;

    public final TextView title;

    public final EvromexWebView webView;

    private WebViewLayoutBinding(LinearLayout rootView
                                 , AppBarLayout appBar
                                 , GenericErrorView errorView
                                 , MaterialToolbar toolbar
                                 , TextView title
                                 , EvromexWebView webView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.errorView = errorView;
        this.toolbar = toolbar;
        this.title = title;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run appBar, errorView, toolbar, title, webView. id is set before each, so the first
     * null leaves it naming that view, and later lookups never run. For example, a missing toolbar
     * reports ViewIds.toolbar and the title and webView lookups are skipped.
     */
    public static WebViewLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.appBar;
            AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ViewIds.errorView;
            GenericErrorView errorView = (GenericErrorView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.toolbarTitle;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.webView;
            EvromexWebView webView = (EvromexWebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // All children are present here; the root must be a LinearLayout or this cast throws
            // ClassCastException.
            return new WebViewLayoutBinding((LinearLayout) rootView, appBar, errorView, toolbar, title, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The layout is inflated unattached so bind receives its own root. It is added to parent only
     * when attachToParent is true, which then requires a non-null parent.
     */
    public static WebViewLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.webViewLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
