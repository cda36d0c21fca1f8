/*
 * Binds a ConstraintLayout root and twenty-nine required children of eight view types, including
 * five Compose hosts, eleven buttons and four material checkboxes. inflate and inflateAndAttach
 * inflate LayoutIds.homeScreen and hand the view to bind. bind looks up every child in one fixed
 * order. It then either builds the binding through the private constructor or throws a
 * NullPointerException naming the first missing id. getRoot returns the root so the caller can
 * display it.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.action.LayoutIds;
import app.action.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeScreenBinding implements ViewBinding {
    
    /**
     * The view passed to bind, cast to ConstraintLayout. It is not found by a child lookup, so it
     * is never reported as missing.
     */
    private final ConstraintLayout root;
    
    /**
     * First of five ComposeView hosts. Because it is first in bind's chain, its absence is
     * reported ahead of any other missing child.
     */
    public final ComposeView composeView1;
    
    public final TextView textView1;
    
    /**
     * The only field whose name differs from the id it is bound from.
     */
    public final AppBarLayout appBar;
    
    public final Button button1;
    
    /**
     * The four MaterialCheckBox fields sit at positions 5, 14, 20 and 24 of bind's lookup order.
     */
    public final MaterialCheckBox checkBox1;
    
    public final Button button2;
    
    public final Button button3;
    
    public final Button button4;
    
    public final Button button5;
    
    public final Button button6;
    
    public final Button button7;
    
    public final Button button8;
    
    public final Button button9;
    
    public final MaterialCheckBox checkBox2;
    
    /**
     * The only text-entry field in the binding, looked up fifteenth.
     */
    public final TextInputEditText editText;
    
    /**
     * Found by ViewIds.linearLayout among the children; it is a child, not the root, which is a
     * ConstraintLayout.
     */
    public final LinearLayout linearLayout;
    
    /**
     * textView2 through textView5 are looked up at positions 17, 19, 22 and 29; textView1 is
     * second.
     */
    public final TextView textView2;
    
    public final ComposeView composeView2;
    
    public final TextView textView3;
    
    public final MaterialCheckBox checkBox3;
    
    /**
     * composeView2 to composeView5 are found at positions 18, 21, 27 and 28.
     */
    public final ComposeView composeView3;
    
    public final TextView textView4;
    
    public final Button button10;
    
    public final MaterialCheckBox checkBox4;
    
    /**
     * button10 and button11 come late in the order, at 23 and 25, separated by checkBox4.
     */
    public final Button button11;
    
    /**
     * Uses the shared ViewIds.toolbar id, which AppBarToolbarBinding, ListsBinding and
     * ScrollButtonsBinding also look up.
     */
    public final Toolbar toolbar;
    
    public final ComposeView composeView4;
    
    public final ComposeView composeView5;
    
    public final TextView textView5;
    
    /**
     * Takes thirty arguments by position: the root first, then the children in the exact order
     * bind finds them. Two arguments of the same type swapped at the call site would still compile
     * and would bind the wrong views to fields, so keep this order in step with bind.
     */
    private HomeScreenBinding(ConstraintLayout constraintLayout, ComposeView composeView, TextView textView, AppBarLayout appBarLayout, Button button, MaterialCheckBox materialCheckBox, Button button2, Button button3, Button button4, Button button5, Button button6, Button button7, Button button8, Button button9, MaterialCheckBox materialCheckBox2, TextInputEditText textInputEditText, LinearLayout linearLayout, TextView textView2, ComposeView composeView2, TextView textView3, MaterialCheckBox materialCheckBox3, ComposeView composeView3, TextView textView4, Button button10, MaterialCheckBox materialCheckBox4, Button button11, Toolbar toolbar, ComposeView composeView4, ComposeView composeView5, TextView textView5) {
        this.root = constraintLayout;
        this.composeView1 = composeView;
        this.textView1 = textView;
        this.appBar = appBarLayout;
        this.button1 = button;
        this.checkBox1 = materialCheckBox;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.checkBox2 = materialCheckBox2;
        this.editText = textInputEditText;
        this.linearLayout = linearLayout;
        this.textView2 = textView2;
        this.composeView2 = composeView2;
        this.textView3 = textView3;
        this.checkBox3 = materialCheckBox3;
        this.composeView3 = composeView3;
        this.textView4 = textView4;
        this.button10 = button10;
        this.checkBox4 = materialCheckBox4;
        this.button11 = button11;
        this.toolbar = toolbar;
        this.composeView4 = composeView4;
        this.composeView5 = composeView5;
        this.textView5 = textView5;
    }
    
    /**
     * Runs twenty-nine lookups, each nested inside the success of the one before, so at most one
     * missing id is recorded and lookups after a failure never run. The order affects only which
     * missing id gets reported; when all children exist, the resulting binding is the same.
     */
    public static HomeScreenBinding bind(View view) {
        // Set only in the else branch of the first failed lookup, then read once by the throw
        // below; the success path returns before it is used.
        int i;
        // findChildViewById returns null when view is not a ViewGroup, so a root that is not a
        // group fails at this first lookup and the message names composeView1.
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, ViewIds.composeView1);
        if (composeView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, ViewIds.textView1);
            if (textView != null) {
                // Field appBar comes from id homeAppBar, so a layout that only has an appBar id
                // fails here, with homeAppBar in the message.
                AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, ViewIds.homeAppBar);
                if (appBarLayout != null) {
                    // Each cast assumes the found view's class; a view that carries the id but is
                    // of an unrelated type throws ClassCastException here instead of the
                    // missing-view exception.
                    Button button = (Button) ViewBindings.findChildViewById(view, ViewIds.button1);
                    if (button != null) {
                        MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, ViewIds.checkBox1);
                        if (materialCheckBox != null) {
                            Button button2 = (Button) ViewBindings.findChildViewById(view, ViewIds.button2);
                            if (button2 != null) {
                                Button button3 = (Button) ViewBindings.findChildViewById(view, ViewIds.button3);
                                if (button3 != null) {
                                    // Buttons 2 through 9 are checked one after another at
                                    // positions 6 to 13, between checkBox1 and checkBox2.
                                    Button button4 = (Button) ViewBindings.findChildViewById(view, ViewIds.button4);
                                    if (button4 != null) {
                                        Button button5 = (Button) ViewBindings.findChildViewById(view, ViewIds.button5);
                                        if (button5 != null) {
                                            Button button6 = (Button) ViewBindings.findChildViewById(view, ViewIds.button6);
                                            if (button6 != null) {
                                                Button button7 = (Button) ViewBindings.findChildViewById(view, ViewIds.button7);
                                                if (button7 != null) {
                                                    Button button8 = (Button) ViewBindings.findChildViewById(view, ViewIds.button8);
                                                    if (button8 != null) {
                                                        Button button9 = (Button) ViewBindings.findChildViewById(view, ViewIds.button9);
                                                        if (button9 != null) {
                                                            MaterialCheckBox materialCheckBox2 = (MaterialCheckBox) ViewBindings.findChildViewById(view, ViewIds.checkBox2);
                                                            if (materialCheckBox2 != null) {
                                                                // Fifteenth lookup; reaching it means fourteen
                                                                // children were already found.
                                                                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, ViewIds.editText);
                                                                if (textInputEditText != null) {
                                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, ViewIds.linearLayout);
                                                                    if (linearLayout != null) {
                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, ViewIds.textView2);
                                                                        if (textView2 != null) {
                                                                            ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, ViewIds.composeView2);
                                                                            if (composeView2 != null) {
                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, ViewIds.textView3);
                                                                                if (textView3 != null) {
                                                                                    MaterialCheckBox materialCheckBox3 = (MaterialCheckBox) ViewBindings.findChildViewById(view, ViewIds.checkBox3);
                                                                                    if (materialCheckBox3 != null) {
                                                                                        ComposeView composeView3 = (ComposeView) ViewBindings.findChildViewById(view, ViewIds.composeView3);
                                                                                        if (composeView3 != null) {
                                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, ViewIds.textView4);
                                                                                            if (textView4 != null) {
                                                                                                Button button10 = (Button) ViewBindings.findChildViewById(view, ViewIds.button10);
                                                                                                if (button10 != null) {
                                                                                                    MaterialCheckBox materialCheckBox4 = (MaterialCheckBox) ViewBindings.findChildViewById(view, ViewIds.checkBox4);
                                                                                                    if (materialCheckBox4 != null) {
                                                                                                        Button button11 = (Button) ViewBindings.findChildViewById(view, ViewIds.button11);
                                                                                                        if (button11 != null) {
                                                                                                            // Twenty-sixth of twenty-nine lookups; only three
                                                                                                            // remain after toolbar.
                                                                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, ViewIds.toolbar);
                                                                                                            if (toolbar != null) {
                                                                                                                ComposeView composeView4 = (ComposeView) ViewBindings.findChildViewById(view, ViewIds.composeView4);
                                                                                                                if (composeView4 != null) {
                                                                                                                    ComposeView composeView5 = (ComposeView) ViewBindings.findChildViewById(view, ViewIds.composeView5);
                                                                                                                    if (composeView5 != null) {
                                                                                                                        // Last lookup: reaching this point proves the other
                                                                                                                        // twenty-eight children exist.
                                                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, ViewIds.textView5);
                                                                                                                        if (textView5 != null) {
                                                                                                                            // On the success path, the root cast throws
                                                                                                                            // ClassCastException if the inflated root is not a
                                                                                                                            // ConstraintLayout. The arguments repeat bind's
                                                                                                                            // lookup order, so each view reaches its matching
                                                                                                                            // field.
                                                                                                                            return new HomeScreenBinding((ConstraintLayout) view, composeView, textView, appBarLayout, button, materialCheckBox, button2, button3, button4, button5, button6, button7, button8, button9, materialCheckBox2, textInputEditText, linearLayout, textView2, composeView2, textView3, materialCheckBox3, composeView3, textView4, button10, materialCheckBox4, button11, toolbar, composeView4, composeView5, textView5);
                                                                                                                        }
                                                                                                                        // Worked case: with only textView5 absent,
                                                                                                                        // twenty-eight lookups succeed and the exception
                                                                                                                        // names textView5.
                                                                                                                        i = ViewIds.textView5;
                                                                                                                    } else {
                                                                                                                        i = ViewIds.composeView5;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    i = ViewIds.composeView4;
                                                                                                                }
                                                                                                            } else {
                                                                                                                i = ViewIds.toolbar;
                                                                                                            }
                                                                                                        } else {
                                                                                                            // Reached when button11 fails after twenty-four
                                                                                                            // successes; toolbar, composeView4, composeView5 and
                                                                                                            // textView5 then go unchecked.
                                                                                                            i = ViewIds.button11;
                                                                                                        }
                                                                                                    } else {
                                                                                                        i = ViewIds.checkBox4;
                                                                                                    }
                                                                                                } else {
                                                                                                    i = ViewIds.button10;
                                                                                                }
                                                                                            } else {
                                                                                                i = ViewIds.textView4;
                                                                                            }
                                                                                        } else {
                                                                                            i = ViewIds.composeView3;
                                                                                        }
                                                                                    } else {
                                                                                        i = ViewIds.checkBox3;
                                                                                    }
                                                                                } else {
                                                                                    i = ViewIds.textView3;
                                                                                }
                                                                            } else {
                                                                                // If composeView2 is missing, seventeen lookups
                                                                                // passed and the eleven after it are skipped.
                                                                                i = ViewIds.composeView2;
                                                                            }
                                                                        } else {
                                                                            i = ViewIds.textView2;
                                                                        }
                                                                    } else {
                                                                        i = ViewIds.linearLayout;
                                                                    }
                                                                } else {
                                                                    i = ViewIds.editText;
                                                                }
                                                            } else {
                                                                // Example: if checkBox2 is absent, lookups 1 to 13
                                                                // succeeded and i becomes ViewIds.checkBox2. The
                                                                // fifteen lookups from editText onward are skipped,
                                                                // so a second missing view such as toolbar stays
                                                                // unreported until this one is present.
                                                                i = ViewIds.checkBox2;
                                                            }
                                                        } else {
                                                            i = ViewIds.button9;
                                                        }
                                                    } else {
                                                        i = ViewIds.button8;
                                                    }
                                                } else {
                                                    i = ViewIds.button7;
                                                }
                                            } else {
                                                i = ViewIds.button6;
                                            }
                                        } else {
                                            i = ViewIds.button5;
                                        }
                                    } else {
                                        // Each else branch pairs with the if that tested its own
                                        // id, so the ids are assigned in reverse of the lookup
                                        // order as the nesting unwinds.
                                        i = ViewIds.button4;
                                    }
                                } else {
                                    i = ViewIds.button3;
                                }
                            } else {
                                i = ViewIds.button2;
                            }
                        } else {
                            i = ViewIds.checkBox1;
                        }
                    } else {
                        i = ViewIds.button1;
                    }
                } else {
                    // Names homeAppBar, not appBar, matching the id searched above.
                    i = ViewIds.homeAppBar;
                }
            } else {
                i = ViewIds.textView1;
            }
        } else {
            // Outermost else: the first lookup failed, so nothing else was searched.
            i = ViewIds.composeView1;
        }
        // Builds the message from the id's resource name in package:type/entry form. An id with no
        // resource behind it makes getResourceName throw Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    
    /**
     * With no parent, nothing is attached and the inflated root's XML layout parameters are not
     * generated.
     */
    public static HomeScreenBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }
    
    /**
     * z attaches the inflated view to viewGroup; z true needs a non-null viewGroup, or addView
     * throws NullPointerException.
     */
    public static HomeScreenBinding inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With attachToRoot false, inflate returns the ConstraintLayout itself rather than the
        // parent, which bind's root cast needs. A non-null viewGroup still supplies the layout
        // parameters.
        View view = layoutInflater.inflate(LayoutIds.homeScreen, viewGroup, false);
        if (z) {
            // The view is attached after inflation but before bind checks its children, so a
            // failing bind leaves it already added to viewGroup.
            viewGroup.addView(view);
        }
        return bind(view);
    }
    
    /**
     * Returns the root with its concrete ConstraintLayout type, so callers can use it without a
     * cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
