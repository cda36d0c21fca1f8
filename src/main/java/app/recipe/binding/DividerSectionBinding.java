/*
 * Collects seven views below a given root by id, all of them required. bind looks them up one
 * after another and updates id before each lookup, so if any is absent the single throw at the end
 * names the resource of the view that failed. The root itself is not checked and is what getRoot
 * returns.
 */
package app.recipe.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.garrorio.uicomponents.android.GarrorioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import recipe.ViewIds;

public final class DividerSectionBinding implements ViewBinding {

    private final View rootView;
    public final View dividerView;
    public final GarrorioButton actionButton;
    public final Group contentGroup;
    public final Space startSpacer;
    public final Space endSpacer;
    public final TextView titleText;
    public final TextView subtitleText;

    private DividerSectionBinding(
        View rootView,
        View dividerView,
        GarrorioButton actionButton,
        Group contentGroup,
        Space startSpacer,
        Space endSpacer,
        TextView titleText,
        TextView subtitleText
    ) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.actionButton = actionButton;
        this.contentGroup = contentGroup;
        this.startSpacer = startSpacer;
        this.endSpacer = endSpacer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Lookup order is divider, action button, content group, start spacer, end spacer, title,
     * subtitle, and each lookup runs only after the earlier ones succeed. Example: if the divider
     * and action button are found but the content group is not, id still holds
     * ViewIds.contentGroup when the throw runs.
     */
    public static DividerSectionBinding bind(View rootView) {
        int id = ViewIds.dividerView;
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView != null) {
            id = ViewIds.actionButton;
            // Each cast throws ClassCastException if the view under that id has another type, so a
            // wrong type fails here instead of at the missing-view throw.
            GarrorioButton actionButton = (GarrorioButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = ViewIds.contentGroup;
                Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                if (contentGroup != null) {
                    id = ViewIds.startSpacer;
                    Space startSpacer = (Space) ViewBindings.findChildViewById(rootView, id);
                    if (startSpacer != null) {
                        id = ViewIds.endSpacer;
                        Space endSpacer = (Space) ViewBindings.findChildViewById(rootView, id);
                        if (endSpacer != null) {
                            id = ViewIds.titleText;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = ViewIds.subtitleText;
                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (subtitleText != null) {
                                    return new DividerSectionBinding(
                                        rootView,
                                        dividerView,
                                        actionButton,
                                        contentGroup,
                                        startSpacer,
                                        endSpacer,
                                        titleText,
                                        subtitleText
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int id that failed
        // into a resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
