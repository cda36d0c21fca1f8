/*
 * Holds typed references to a LinearLayout root and its app bar, toolbar and title text.
 * inflateAndAttach inflates the layout and optionally adds it to a parent, then bind finds each
 * required child and fails fast when one is missing.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.action.LayoutIds;
import app.action.ViewIds;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppBarToolbarBinding implements ViewBinding {
    
    public final AppBarLayout appBar;
    
    private final LinearLayout root;
    
    public final Toolbar toolbar;
    
    public final TextView titleText;
    
    private AppBarToolbarBinding(LinearLayout linearLayout, AppBarLayout appBarLayout, Toolbar toolbar, TextView textView) {
        this.root = linearLayout;
        this.appBar = appBarLayout;
        this.toolbar = toolbar;
        this.titleText = textView;
    }
    
    /**
     * Children are looked up in the fixed order appBar, toolbar, titleText, and the first one not
     * found stops the search. Its id is the one the exception names, so a layout missing both
     * toolbar and titleText reports only toolbar.
     */
    public static AppBarToolbarBinding bind(View view) {
        int i;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, ViewIds.appBar);
        if (appBarLayout != null) {
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, ViewIds.toolbar);
            if (toolbar != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(view, ViewIds.titleText);
                if (textView != null) {
                    // The root must itself be a LinearLayout, otherwise this cast throws
                    // ClassCastException.
                    return new AppBarToolbarBinding((LinearLayout) view, appBarLayout, toolbar, textView);
                }
                i = ViewIds.titleText;
            } else {
                i = ViewIds.toolbar;
            }
        } else {
            i = ViewIds.appBar;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    
    public static AppBarToolbarBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }
    
    public static AppBarToolbarBinding inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false and adding the view by hand lets a parent supply
        // layout params while z alone decides attachment; z true with a null parent throws
        // NullPointerException at addView.
        View view = layoutInflater.inflate(LayoutIds.appBarToolbar, viewGroup, false);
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
