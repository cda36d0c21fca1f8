/*
 * Gives typed references to the v2_lottie layout: a scrolling root that holds a title, an icon, a
 * subtitle and a LottieAnimationView. inflate creates the layout and passes the root to bind. bind
 * finds the four children by id in a fixed order and stops at the first missing one with a
 * NullPointerException that names it. The root appears twice, as root and as scrollView.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.garrorio.uicomponents.android.GarrorioTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LottieContentBinding implements ViewBinding {
    private final NestedScrollView root;

    public final ImageView iconImage;

    public final LottieAnimationView animationView;

    public final NestedScrollView scrollView;

    public final GarrorioTextView subtitleText;

    public final GarrorioTextView titleText;

    /**
     * The parameters follow bind's lookup order (title, icon, subtitle, animation), then the root
     * again as scrollView.
     */
    private LottieContentBinding(NestedScrollView rootView, GarrorioTextView titleText,
            ImageView iconImage, GarrorioTextView subtitleText, LottieAnimationView animationView,
            NestedScrollView scrollView) {
        this.root = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.animationView = animationView;
        this.scrollView = scrollView;
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    public static LottieContentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that root is its own top view. addView then
        // attaches it, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.v2_lottie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LottieContentBinding bind(View rootView) {
        int id;
        // Lookups run title, icon, subtitle, then animation, and id tracks the current one. For
        // example, if title_text and icon_image resolve but subtitle_text does not, id holds
        // subtitle_text at the break, the message names it, and animation_view is never checked.
        missingId: {
            id = ViewIds.title_text;
            GarrorioTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.subtitle_text;
            GarrorioTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            // This cast runs after the children are found; a root that is not a NestedScrollView
            // throws ClassCastException here.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            return new LottieContentBinding((NestedScrollView) rootView, titleText, iconImage,
                    subtitleText, animationView, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
