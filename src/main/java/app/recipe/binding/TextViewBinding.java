/*
 * Wraps a layout whose root is itself a TextView: bind casts the view and stores it as both root
 * and textView, and inflateInto creates the view from the layout before binding it.
 */
package app.recipe.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import recipe.LayoutIds;

public final class TextViewBinding implements ViewBinding {

    private final TextView rootView;
    public final TextView textView;

    private TextViewBinding(TextView rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public static TextViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) rootView;
        return new TextViewBinding(textView, textView);
    }

    public static TextViewBinding inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view by hand when attachToParent is true; a null parent
        // with attachToParent true throws NullPointerException at addView.
        View rootView = inflater.inflate(LayoutIds.textItem, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }
}
