/*
 * Binds one what's-new page layout. inflate inflates it and optionally adds it to the parent. bind
 * then looks up the animation, the title and the text in that order and casts the root to
 * LinearLayout.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garrorio.evromex.R;

/**
 * View binding for one what's-new page: its picture or animation, title and text.
 */
public final class WhatsNewPageBinding implements ViewBinding {

    private final LinearLayout root;

    public final LottieAnimationView animation;

    public final TextView title;

    public final TextView text;

    private WhatsNewPageBinding(LinearLayout root, LottieAnimationView animation, TextView title, TextView text) {
        this.root = root;
        this.animation = animation;
        this.title = title;
        this.text = text;
    }

    public static WhatsNewPageBinding bind(View view) {
        // id is updated before each lookup, so the thrown exception names the first view found
        // missing: for example, a page with its animation but no title reports whats_new_title.
        int id = R.id.whats_new_animation;
        LottieAnimationView animation = ViewBindings.findChildViewById(view, id);
        if (animation != null) {
            id = R.id.whats_new_title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = R.id.whats_new_text;
                TextView text = ViewBindings.findChildViewById(view, id);
                if (text != null) {
                    // The cast throws ClassCastException if the passed root is not a LinearLayout.
                    return new WhatsNewPageBinding((LinearLayout) view, animation, title, text);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static WhatsNewPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind sees the page root; it is added to the parent only
        // when asked.
        View view = inflater.inflate(R.layout.whats_new_page, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
