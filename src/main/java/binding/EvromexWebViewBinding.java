/*
 * Binds a frame layout that holds a single web view to a typed holder. inflate expands the layout,
 * optionally attaches it, then calls bind. bind takes the container from the root by cast and
 * looks up the web view as the only child. If the web view is missing, a NullPointerException
 * names its resource.
 */
package binding;

import app.di.LayoutIds;
import app.di.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evromex.android.foundation.presentation.EvromexWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EvromexWebViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final EvromexWebView webView;

    private EvromexWebViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull EvromexWebView webView) {
        this.rootView = rootView;
        this.container = container;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EvromexWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets the parent only for layout params; addView attaches when requested and
        // then needs parent to be non-null.
        View root = inflater.inflate(LayoutIds.evromexWebView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvromexWebViewBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            // The container is the root itself and is read before any lookup. It does not touch
            // id, which is set only at the web view lookup, before the only possible break.
            FrameLayout container = (FrameLayout) rootView;

            id = ViewIds.webView;
            EvromexWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The same FrameLayout is passed as both root and container, so getRoot and container
            // return one object.
            return new EvromexWebViewBinding((FrameLayout) rootView, container, webView);
        }
        // Only the web view lookup can break out, so this always reports the web view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
