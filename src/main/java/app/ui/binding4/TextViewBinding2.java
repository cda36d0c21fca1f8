/*
 * Wraps the v2_text_view layout, whose root is itself a TextView, so bind needs no lookups and
 * textView and root are the same view. inflate creates the layout, optionally attaches it and
 * binds it.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources2.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class TextViewBinding2 implements ViewBinding {
    private final TextView root;

    public final TextView textView;

    private TextViewBinding2(TextView rootView, TextView textView) {
        this.root = rootView;
        this.textView = textView;
    }

    @Override
    public TextView getRoot() {
        return root;
    }

    public static TextViewBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the TextView itself comes back. When attachToParent
        // is true, addView needs a non-null parent.
        View root = inflater.inflate(LayoutIds.v2_text_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextViewBinding2 bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here.
        TextView textView = (TextView) rootView;
        return new TextViewBinding2((TextView) rootView, textView);
    }
}
