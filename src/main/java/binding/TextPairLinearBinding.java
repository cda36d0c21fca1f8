/*
 * Binds a linear layout holding a title text, a nested text container and a subtitle text to a
 * typed holder. inflate expands the layout, optionally attaches it, and calls bind. bind looks up
 * the three children in order and wraps them with the root cast to LinearLayout. The first missing
 * child raises a NullPointerException naming its resource.
 */
package binding;

import app.di.LayoutIds;
import app.di.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextPairLinearBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView subtitleText;

    private TextPairLinearBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull LinearLayout contentLayout, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextPairLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed for layout params only; addView attaches when asked and requires
        // parent to be non-null then.
        View root = inflater.inflate(LayoutIds.textPairLinear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextPairLinearBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            // The titleText field is filled from the labelText id; the field name and the id name
            // differ, so renaming either side must keep this pairing.
            id = ViewIds.labelText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // contentLayout comes from the textContainer id and must be a LinearLayout; a
            // different view type on that id fails here with a ClassCastException.
            id = ViewIds.textContainer;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // This is the last lookup. If it fails, id equals ViewIds.subtitleText at the break,
            // after the title and container were both found.
            id = ViewIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new TextPairLinearBinding((LinearLayout) rootView, titleText, contentLayout,
                    subtitleText);
        }
        // Reached only through a break; the failing id is turned into a resource name for the
        // NullPointerException text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
