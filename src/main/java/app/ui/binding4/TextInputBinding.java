/*
 * Exposes the views of a text input layout: an icon, a TextInputEditText, its TextInputLayout and
 * a divider. Unlike the other bindings here, it has no detached inflate. inflateInto adds the
 * layout straight into a required parent and binds against that parent. bind resolves all four
 * children and throws naming the first one absent.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class TextInputBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;

    public final View divider;

    public final ImageView icon;

    public final TextInputEditText input;

    public final TextInputLayout inputLayout;

    /**
     * The constructor takes icon, input, inputLayout, divider, which differs from the field
     * declaration order. bind passes arguments in this constructor order, so a reordering here
     * must be matched there.
     */
    private TextInputBinding(View rootView
                             , ImageView icon
                             , TextInputEditText input
                             , TextInputLayout inputLayout
                             , View divider) {
        this.rootView = rootView;
        this.divider = divider;
        this.icon = icon;
        this.input = input;
        this.inputLayout = inputLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Lookups run icon, input, inputLayout, divider. rootView is stored as given with no cast, so
     * any View type is accepted as the root.
     */
    public static TextInputBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.inputIcon;
            ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.input;
            TextInputEditText input = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = ViewIds.inputLayout;
            TextInputLayout inputLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = ViewIds.inputDivider;
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new TextInputBinding(rootView, icon, input, inputLayout, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The two-argument inflate attaches the layout because parent is non-null. bind then runs on
     * parent, so getRoot returns the parent passed in rather than a view created here. A null
     * parent is rejected first with an exception naming the argument.
     */
    public static TextInputBinding inflateInto(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(LayoutIds.textInput, parent);
        return bind(parent);
    }
}
