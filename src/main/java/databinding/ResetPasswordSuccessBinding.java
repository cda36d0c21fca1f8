/*
 * Inflates the reset-success layout and binds its single button. If the button id is absent from
 * the tree, construction fails with an exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrorio.evromex.R;

/**
 * Binds the password-reset success screen: its confirming button.
 */
public final class ResetPasswordSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button button;

    private ResetPasswordSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ResetPasswordSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned detached, without parent-made layout params.
        return bind(inflater.inflate(R.layout.reset_password_success, null, false));
    }

    @NonNull
    public static ResetPasswordSuccessBinding bind(@NonNull View rootView) {
        // findChildViewById searches only below rootView, so the button must be a descendant, not
        // the root itself. When it is absent, the message names R.id.button by its resource name.
        Button button = ViewBindings.findChildViewById(rootView, R.id.button);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.button)));
        }
        // The cast runs only after the button is found, and it throws if the root is not a
        // LinearLayout.
        return new ResetPasswordSuccessBinding((LinearLayout) rootView, button);
    }
}
