/*
 * Collects an image and a Guideline found under a view that is already inflated. There is no
 * inflate method, so callers pass an existing view to bind, and the root is kept as a plain View
 * with no cast.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;

import app.resources2.ViewIds;

public final class GuidelineBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;

    public final Guideline guideline;

    public final ImageView image;

    private GuidelineBinding(View rootView
                             , ImageView image
                             , Guideline guideline) {
        this.rootView = rootView;
        this.image = image;
        this.guideline = guideline;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The image is looked up before the guideline, so if both are missing the exception names
     * ViewIds.guidelineImage. The constructor takes image before guideline, matching the argument
     * positions used in the return below.
     */
    public static GuidelineBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.guidelineImage;
            ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ViewIds.guideline;
            Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            return new GuidelineBinding(rootView, image, guideline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
