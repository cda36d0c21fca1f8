/*
 * Binds a ScrollView root holding an app bar, sixteen numbered buttons, a toolbar and a title
 * text. bind finds all nineteen children in a fixed nested chain and builds the binding only when
 * every one is present; otherwise it throws, naming the first absent id. inflate and
 * inflateAndAttach inflate LayoutIds.scrollButtons and pass the result to bind, and getRoot
 * exposes the ScrollView.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.action.LayoutIds;
import app.action.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.garrorio.uicomponents.android.GarrorioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollButtonsBinding implements ViewBinding {
    
    public final AppBarLayout appBar;
    
    /**
     * The view given to bind, cast to ScrollView. A ScrollView takes one direct child, so the
     * nineteen children live in that child's subtree, which findChildViewById still searches.
     */
    private final ScrollView root;
    
    /**
     * The button fields are declared in text order (1, then 10 to 16, then 2 to 9), but the
     * constructor and bind use numeric order 1 to 16; the declaration order has no effect on
     * binding.
     */
    public final GarrorioButton garrorioButton1;
    
    public final GarrorioButton garrorioButton10;
    
    public final GarrorioButton garrorioButton11;
    
    public final GarrorioButton garrorioButton12;
    
    public final GarrorioButton garrorioButton13;
    
    public final GarrorioButton garrorioButton14;
    
    public final GarrorioButton garrorioButton15;
    
    public final GarrorioButton garrorioButton16;
    
    public final GarrorioButton garrorioButton2;
    
    public final GarrorioButton garrorioButton3;
    
    public final GarrorioButton garrorioButton4;
    
    public final GarrorioButton garrorioButton5;
    
    public final GarrorioButton garrorioButton6;
    
    public final GarrorioButton garrorioButton7;
    
    public final GarrorioButton garrorioButton8;
    
    public final GarrorioButton garrorioButton9;
    
    /**
     * Looked up with the same ViewIds.toolbar id that the other bindings in this package use.
     */
    public final Toolbar toolbar;
    
    /**
     * Last child checked, so its absence is reported only when everything before it was found.
     */
    public final TextView titleText;
    
    /**
     * Assigns each argument to its field by position. The buttons must arrive as 1 to 16 in that
     * order, so reordering the arguments in bind's call would bind the wrong views to fields with
     * no error.
     */
    private ScrollButtonsBinding(ScrollView scrollView, AppBarLayout appBarLayout, GarrorioButton garrorioButton, GarrorioButton garrorioButton2, GarrorioButton garrorioButton3, GarrorioButton garrorioButton4, GarrorioButton garrorioButton5, GarrorioButton garrorioButton6, GarrorioButton garrorioButton7, GarrorioButton garrorioButton8, GarrorioButton garrorioButton9, GarrorioButton garrorioButton10, GarrorioButton garrorioButton11, GarrorioButton garrorioButton12, GarrorioButton garrorioButton13, GarrorioButton garrorioButton14, GarrorioButton garrorioButton15, GarrorioButton garrorioButton16, Toolbar toolbar, TextView textView) {
        this.root = scrollView;
        this.appBar = appBarLayout;
        this.garrorioButton1 = garrorioButton;
        this.garrorioButton2 = garrorioButton2;
        this.garrorioButton3 = garrorioButton3;
        this.garrorioButton4 = garrorioButton4;
        this.garrorioButton5 = garrorioButton5;
        this.garrorioButton6 = garrorioButton6;
        this.garrorioButton7 = garrorioButton7;
        this.garrorioButton8 = garrorioButton8;
        this.garrorioButton9 = garrorioButton9;
        this.garrorioButton10 = garrorioButton10;
        this.garrorioButton11 = garrorioButton11;
        this.garrorioButton12 = garrorioButton12;
        this.garrorioButton13 = garrorioButton13;
        this.garrorioButton14 = garrorioButton14;
        this.garrorioButton15 = garrorioButton15;
        this.garrorioButton16 = garrorioButton16;
        this.toolbar = toolbar;
        this.titleText = textView;
    }
    
    public static ScrollButtonsBinding bind(View view) {
        // Holds the id of the first missing child. It is set only on a failing branch and read
        // once by the throw.
        int i;
        // Lookups run appBar first, then buttons 1 to 16, then toolbar and titleText; each lookup
        // happens only if all the ones before it succeeded.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, ViewIds.appBar);
        if (appBarLayout != null) {
            // Each result is cast to the button type; a view with the right id but an unrelated
            // class throws ClassCastException instead of the missing-view NullPointerException.
            GarrorioButton garrorioButton = (GarrorioButton) ViewBindings.findChildViewById(view, ViewIds.garrorioButton1);
            if (garrorioButton != null) {
                GarrorioButton garrorioButton2 = (GarrorioButton) ViewBindings.findChildViewById(view, ViewIds.garrorioButton2);
                if (garrorioButton2 != null) {
                    GarrorioButton garrorioButton3 = (GarrorioButton) ViewBindings.findChildViewById(view, ViewIds.garrorioButton3);
                    if (garrorioButton3 != null) {
                        GarrorioButton garrorioButton4 = (GarrorioButton) ViewBindings.findChildViewById(view, ViewIds.garrorioButton4);
                        if (garrorioButton4 != null) {
                            GarrorioButton garrorioButton5 = (GarrorioButton) ViewBindings.findChildViewById(view, ViewIds.garrorioButton5);
                            if (garrorioButton5 != null) {
                                GarrorioButton garrorioButton6 = (GarrorioButton) ViewBindings.findChildViewById(view, ViewIds.garrorioButton6);
                                if (garrorioButton6 != null) {
                                    GarrorioButton garrorioButton7 = (GarrorioButton) ViewBindings.findChildViewById(view, ViewIds.garrorioButton7);
                                    if (garrorioButton7 != null) {
                                        GarrorioButton garrorioButton8 = (GarrorioButton) ViewBindings.findChildViewById(view, ViewIds.garrorioButton8);
                                        if (garrorioButton8 != null) {
                                            GarrorioButton garrorioButton9 = (GarrorioButton) ViewBindings.findChildViewById(view, ViewIds.garrorioButton9);
                                            if (garrorioButton9 != null) {
                                                GarrorioButton garrorioButton10 = (GarrorioButton) ViewBindings.findChildViewById(view, ViewIds.garrorioButton10);
                                                if (garrorioButton10 != null) {
                                                    GarrorioButton garrorioButton11 = (GarrorioButton) ViewBindings.findChildViewById(view, ViewIds.garrorioButton11);
                                                    if (garrorioButton11 != null) {
                                                        GarrorioButton garrorioButton12 = (GarrorioButton) ViewBindings.findChildViewById(view, ViewIds.garrorioButton12);
                                                        if (garrorioButton12 != null) {
                                                            GarrorioButton garrorioButton13 = (GarrorioButton) ViewBindings.findChildViewById(view, ViewIds.garrorioButton13);
                                                            if (garrorioButton13 != null) {
                                                                GarrorioButton garrorioButton14 = (GarrorioButton) ViewBindings.findChildViewById(view, ViewIds.garrorioButton14);
                                                                if (garrorioButton14 != null) {
                                                                    GarrorioButton garrorioButton15 = (GarrorioButton) ViewBindings.findChildViewById(view, ViewIds.garrorioButton15);
                                                                    if (garrorioButton15 != null) {
                                                                        GarrorioButton garrorioButton16 = (GarrorioButton) ViewBindings.findChildViewById(view, ViewIds.garrorioButton16);
                                                                        if (garrorioButton16 != null) {
                                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, ViewIds.toolbar);
                                                                            if (toolbar != null) {
                                                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, ViewIds.titleText);
                                                                                if (textView != null) {
                                                                                    // Reached only when all nineteen lookups returned
                                                                                    // non-null; the root cast throws ClassCastException
                                                                                    // if the inflated root is not a ScrollView.
                                                                                    return new ScrollButtonsBinding((ScrollView) view, appBarLayout, garrorioButton, garrorioButton2, garrorioButton3, garrorioButton4, garrorioButton5, garrorioButton6, garrorioButton7, garrorioButton8, garrorioButton9, garrorioButton10, garrorioButton11, garrorioButton12, garrorioButton13, garrorioButton14, garrorioButton15, garrorioButton16, toolbar, textView);
                                                                                }
                                                                                // titleText is last, so reaching here means the app
                                                                                // bar, all sixteen buttons and the toolbar were
                                                                                // found.
                                                                                i = ViewIds.titleText;
                                                                            } else {
                                                                                i = ViewIds.toolbar;
                                                                            }
                                                                        } else {
                                                                            // If only the sixteenth button is absent, the first
                                                                            // seventeen lookups succeed and i takes its id.
                                                                            // toolbar and titleText are never searched, and the
                                                                            // message names that id.
                                                                            i = ViewIds.garrorioButton16;
                                                                        }
                                                                    } else {
                                                                        i = ViewIds.garrorioButton15;
                                                                    }
                                                                } else {
                                                                    i = ViewIds.garrorioButton14;
                                                                }
                                                            } else {
                                                                i = ViewIds.garrorioButton13;
                                                            }
                                                        } else {
                                                            i = ViewIds.garrorioButton12;
                                                        }
                                                    } else {
                                                        i = ViewIds.garrorioButton11;
                                                    }
                                                } else {
                                                    i = ViewIds.garrorioButton10;
                                                }
                                            } else {
                                                // With the ninth button missing, buttons 10 to 16,
                                                // toolbar and titleText go unchecked, so once this
                                                // view is present a later missing one can surface on
                                                // the next run.
                                                i = ViewIds.garrorioButton9;
                                            }
                                        } else {
                                            i = ViewIds.garrorioButton8;
                                        }
                                    } else {
                                        i = ViewIds.garrorioButton7;
                                    }
                                } else {
                                    i = ViewIds.garrorioButton6;
                                }
                            } else {
                                i = ViewIds.garrorioButton5;
                            }
                        } else {
                            i = ViewIds.garrorioButton4;
                        }
                    } else {
                        i = ViewIds.garrorioButton3;
                    }
                } else {
                    i = ViewIds.garrorioButton2;
                }
            } else {
                // Lands here when the app bar is present but the first button is missing.
                i = ViewIds.garrorioButton1;
            }
        } else {
            // An absent app bar stops everything at the first lookup; even if every button is also
            // missing, only appBar is reported.
            i = ViewIds.appBar;
        }
        // getResourceName renders the id as package:type/entry for the message, and throws
        // Resources.NotFoundException if the id is not a known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    
    /**
     * Passes a null parent and no attachment, so the XML root's layout parameters are not
     * generated; inflateAndAttach with a parent is the route that gets them.
     */
    public static ScrollButtonsBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }
    
    public static ScrollButtonsBinding inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates without attaching so that bind sees the inflated root itself. With attachToRoot
        // true, the inflater would return the parent instead, and the ScrollView cast in bind
        // would fail.
        View view = layoutInflater.inflate(LayoutIds.scrollButtons, viewGroup, false);
        if (z) {
            // A null viewGroup with z true throws NullPointerException here.
            viewGroup.addView(view);
        }
        return bind(view);
    }
    
    /**
     * Returns the same ScrollView cast in bind, typed narrowly so callers need no cast.
     */
    @Override
    public ScrollView getRoot() {
        return this.root;
    }
}
