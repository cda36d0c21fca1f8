/*
 * Binds the registration success layout. inflate inflates it and optionally adds it to the parent,
 * then bind looks up the one required button and throws at once if it is missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrorio.evromex.R;
import com.garrorio.uicomponents.android.GarrorioButton;

/**
 * The registration's success screen (R.layout.activity_register_success): its sign-in button.
 */
public final class ActivityRegisterSuccessBinding implements ViewBinding {

  private final View root;
  public final GarrorioButton vbLogin;

  private ActivityRegisterSuccessBinding(View root, GarrorioButton vbLogin) {
    this.root = root;
    this.vbLogin = vbLogin;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static ActivityRegisterSuccessBinding inflate(LayoutInflater inflater) {
    // Passes false for attachToParent, so the null parent is never used for addView.
    return inflate(inflater, null, false);
  }

  public static ActivityRegisterSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always receives the layout's own root; a given parent still
    // supplies layout params, and attachment follows through addView.
    View root = inflater.inflate(R.layout.activity_register_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRegisterSuccessBinding bind(View root) {
    GarrorioButton vbLogin = ViewBindings.findChildViewById(root, R.id.vbLogin);
    // The exception names the missing view by its resource name rather than its numeric id.
    if (vbLogin == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.vbLogin));
    }
    return new ActivityRegisterSuccessBinding(root, vbLogin);
  }
}
