/*
 * Binds the two children a button component inflates into itself: the text view and the loading
 * animation. inflate adds the layout's children straight to parent and then binds parent. As a
 * result, the binding's root is that parent, not a newly created view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrorio.uicomponents.android.R;

/**
 * Binds R.layout.garrorio_button, a merge layout inflated into its parent view.
 */
public final class ButtonBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final com.garrorio.uicomponents.android.GarrorioTextView text;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView innerLoadingView;

    /**
     * Takes views that are already resolved; within this class only bind calls it, after checking
     * each view for null.
     */
    private ButtonBinding(@NonNull View rootView, @NonNull com.garrorio.uicomponents.android.GarrorioTextView text, @NonNull com.airbnb.lottie.LottieAnimationView innerLoadingView) {
        this.rootView = rootView;
        this.text = text;
        this.innerLoadingView = innerLoadingView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing a non-null parent without an attach flag attaches the inflated children to
        // parent. The lookups in bind therefore search parent.
        inflater.inflate(R.layout.garrorio_button, parent);
        return bind(parent);
    }

    @NonNull
    public static ButtonBinding bind(@NonNull View rootView) {
        // id always holds the id just looked up, so breaking out of the labeled block leaves it on
        // the missing view. For example, if text is found but innerLoadingView is absent, the
        // message ends in id/innerLoadingView. text is checked first, so if both are absent only
        // text is reported.
        int id;
        missingId: {
            id = R.id.text;
            com.garrorio.uicomponents.android.GarrorioTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            id = R.id.innerLoadingView;
            com.airbnb.lottie.LottieAnimationView innerLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (innerLoadingView == null) {
                break missingId;
            }
            // Reached only when both lookups returned a view.
            return new ButtonBinding(rootView, text, innerLoadingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
