/*
 * Wraps a layout whose root is a single TextView, exposed both as the root and as text. inflate
 * builds the layout detached and bind casts it.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources2.LayoutIds;

public final class TextViewBinding implements androidx.viewbinding.ViewBinding {
    private final TextView rootView;

    public final TextView text;

    private TextViewBinding(TextView rootView
                            , TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Only a null check and a cast happen here, so any non-TextView root throws
     * ClassCastException, and text is the same object as rootView.
     */
    public static TextViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView text = (TextView) rootView;

        return new TextViewBinding((TextView) rootView, text);
    }

    public static TextViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
