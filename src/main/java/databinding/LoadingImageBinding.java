/*
 * Binds the icon and loading animation that an image-with-loading component inflates into its
 * parent. inflate attaches the layout to parent and binds parent itself. bind returns only when
 * both children exist; otherwise it throws, naming the missing id.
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
 * Binds R.layout.garrorio_loading_image, a merge layout inflated into its parent view.
 */
public final class LoadingImageBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.ImageView icon;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView innerLoadingView;

    /**
     * Receives views that bind has already found and checked for null.
     */
    private LoadingImageBinding(@NonNull View rootView, @NonNull android.widget.ImageView icon, @NonNull com.airbnb.lottie.LottieAnimationView innerLoadingView) {
        this.rootView = rootView;
        this.icon = icon;
        this.innerLoadingView = innerLoadingView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingImageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a parent given and no attach flag, the layout's children are added to parent
        // directly, and parent becomes the root.
        inflater.inflate(R.layout.garrorio_loading_image, parent);
        return bind(parent);
    }

    @NonNull
    public static LoadingImageBinding bind(@NonNull View rootView) {
        // icon is looked up before innerLoadingView. If both are absent, only icon is reported,
        // because the first null breaks out with id still set to R.id.icon.
        int id;
        missingId: {
            id = R.id.icon;
            android.widget.ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.innerLoadingView;
            com.airbnb.lottie.LottieAnimationView innerLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (innerLoadingView == null) {
                break missingId;
            }
            // Reached only when both lookups returned a view.
            return new LoadingImageBinding(rootView, icon, innerLoadingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
