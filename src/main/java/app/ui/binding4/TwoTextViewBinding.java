/*
 * Binds two text views inside an existing root, found by the firstText and secondText ids. Only
 * bind exists: it looks both up in that order and throws with the resource name of the first one
 * missing. The root is kept as a plain View with no cast.
 */
package app.ui.binding4;

import android.view.View;

import app.resources2.ViewIds;

import com.garrorio.uicomponents.android.GarrorioTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextViewBinding implements ViewBinding {
    private final View rootView;

    public final GarrorioTextView firstText;

    public final GarrorioTextView secondText;

    private TwoTextViewBinding(View rootView, GarrorioTextView firstText,
            GarrorioTextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TwoTextViewBinding bind(View rootView) {
        int id;
        // For example, if firstText is present and secondText is not, id holds secondText at the
        // break and that name appears in the message.
        missingId: {
            id = ViewIds.firstText;
            GarrorioTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = ViewIds.secondText;
            GarrorioTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // Both children were found. The root is passed on unchanged, so getRoot returns
            // exactly the view given to bind.
            return new TwoTextViewBinding(rootView, firstText, secondText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
