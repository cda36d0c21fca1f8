package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.garrorio.uicomponents.android.R;

/**
 * Binds the loading_image layout.
 */
public final class LoadingImageBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LottieAnimationView innerLoadingView;

    private LoadingImageBinding(@NonNull View rootView, @NonNull ImageView icon, @NonNull LottieAnimationView innerLoadingView) {
        this.rootView = rootView;
        this.icon = icon;
        this.innerLoadingView = innerLoadingView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views go into parent, which becomes the root. */
    @NonNull
    public static LoadingImageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.loading_image, parent);
        return bind(parent);
    }

    @NonNull
    public static LoadingImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.inner_loading_view;
            LottieAnimationView innerLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (innerLoadingView == null) {
                break missingId;
            }
            return new LoadingImageBinding((View) rootView, icon, innerLoadingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
