/*
 * Binds a LinearLayout root holding an app bar, toolbar, title text and two list views. Callers
 * can inflate through inflate or inflateAndAttach, both of which end in bind, or call bind
 * directly on a view that is already inflated.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.action.LayoutIds;
import app.action.ViewIds;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListsBinding implements ViewBinding {
    
    public final AppBarLayout appBar;
    
    /**
     * listView1 and listView2 are separate ids and views. The constructor takes them by position,
     * so swapping the two arguments would silently swap the fields.
     */
    public final ListView listView1;
    
    public final ListView listView2;
    
    private final LinearLayout root;
    
    public final Toolbar toolbar;
    
    public final TextView titleText;
    
    private ListsBinding(LinearLayout linearLayout, AppBarLayout appBarLayout, ListView listView, ListView listView2, Toolbar toolbar, TextView textView) {
        this.root = linearLayout;
        this.appBar = appBarLayout;
        this.listView1 = listView;
        this.listView2 = listView2;
        this.toolbar = toolbar;
        this.titleText = textView;
    }
    
    /**
     * Checks five children in the order appBar, listView1, listView2, toolbar, titleText. For
     * example, with listView2 absent the first two lookups succeed and i becomes
     * ViewIds.listView2. toolbar and titleText are never searched, and the message is "Missing
     * required view with ID: " plus that id's resource name.
     */
    public static ListsBinding bind(View view) {
        int i;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, ViewIds.appBar);
        if (appBarLayout != null) {
            ListView listView = (ListView) ViewBindings.findChildViewById(view, ViewIds.listView1);
            if (listView != null) {
                ListView listView2 = (ListView) ViewBindings.findChildViewById(view, ViewIds.listView2);
                if (listView2 != null) {
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, ViewIds.toolbar);
                    if (toolbar != null) {
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, ViewIds.titleText);
                        if (textView != null) {
                            return new ListsBinding((LinearLayout) view, appBarLayout, listView, listView2, toolbar, textView);
                        }
                        i = ViewIds.titleText;
                    } else {
                        i = ViewIds.toolbar;
                    }
                } else {
                    i = ViewIds.listView2;
                }
            } else {
                i = ViewIds.listView1;
            }
        } else {
            i = ViewIds.appBar;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    
    public static ListsBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }
    
    public static ListsBinding inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that a non-null parent can supply layout params without the
        // view being added; adding happens only on the next line, and only when z is true.
        View view = layoutInflater.inflate(LayoutIds.lists, viewGroup, false);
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
