/*
 * Binds a FrameLayout root and its single label TextView. inflateAndAttach is the only inflation
 * entry point, because this class has no parentless inflate overload.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.action.LayoutIds;
import app.action.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameTextBinding implements ViewBinding {
    
    private final FrameLayout root;
    
    public final TextView label;
    
    private FrameTextBinding(FrameLayout frameLayout, TextView textView) {
        this.root = frameLayout;
        this.label = textView;
    }
    
    /**
     * Succeeds only if a TextView with ViewIds.label sits under view; otherwise the
     * NullPointerException message carries that id's resource name.
     */
    public static FrameTextBinding bind(View view) {
        int i;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, ViewIds.label);
        if (textView != null) {
            // Casts the root to FrameLayout, throwing ClassCastException for any other root type.
            return new FrameTextBinding((FrameLayout) view, textView);
        }
        i = ViewIds.label;
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    
    public static FrameTextBinding inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(LayoutIds.frameText, viewGroup, false);
        // Passing z true with a null viewGroup fails here with NullPointerException.
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
    
    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
