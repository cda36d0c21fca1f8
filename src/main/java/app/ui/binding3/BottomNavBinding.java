/*
 * Binds a LinearLayout root holding a frame layout and a bottom navigation view. bind checks both
 * children, inflate and inflateAndAttach supply the view to bind, and getRoot returns the root.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.action.LayoutIds;
import app.action.ViewIds;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomNavBinding implements ViewBinding {
    
    public final BottomNavigationView bottomNavigation;
    
    /**
     * Always the same object as root, since bind passes the one LinearLayout for both arguments.
     */
    public final LinearLayout contentLayout;
    
    public final FrameLayout frameLayout;
    
    private final LinearLayout root;
    
    private BottomNavBinding(LinearLayout linearLayout, LinearLayout linearLayout2, FrameLayout frameLayout, BottomNavigationView bottomNavigationView) {
        this.root = linearLayout;
        this.contentLayout = linearLayout2;
        this.frameLayout = frameLayout;
        this.bottomNavigation = bottomNavigationView;
    }
    
    public static BottomNavBinding bind(View view) {
        int i;
        // The cast comes first, so a root of another type throws ClassCastException before any
        // child is checked; the other bindings cast their root only on success.
        LinearLayout linearLayout = (LinearLayout) view;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, ViewIds.frameLayout);
        if (frameLayout != null) {
            BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(view, ViewIds.bottomNavigation);
            if (bottomNavigationView != null) {
                return new BottomNavBinding(linearLayout, linearLayout, frameLayout, bottomNavigationView);
            }
            i = ViewIds.bottomNavigation;
        } else {
            // Reached when frameLayout is absent; bottomNavigation is then never looked up, and
            // the message names frameLayout only.
            i = ViewIds.frameLayout;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    
    public static BottomNavBinding inflate(LayoutInflater inflater) {
        // With a null parent, the XML root's layout parameters are not generated and nothing is
        // attached.
        return inflateAndAttach(inflater, null, false);
    }
    
    public static BottomNavBinding inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(LayoutIds.bottomNav, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
    
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
