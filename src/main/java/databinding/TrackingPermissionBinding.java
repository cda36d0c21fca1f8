/*
 * Inflates the tracking-permission layout and binds its scroll view and its accept and decline
 * buttons in the constructor. Both inflate overloads end in the three-argument one. Any missing id
 * aborts construction with an exception naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrorio.evromex.R;
import com.garrorio.uicomponents.android.GarrorioButton;

/**
 * The tracking-permission screen (R.layout.tracking_permission): the question in a scroll view and
 * its two answers.
 */
public final class TrackingPermissionBinding implements ViewBinding {

  private final View root;
  public final ScrollView scrollView;
  public final GarrorioButton acceptButton;
  public final GarrorioButton declineButton;

  private TrackingPermissionBinding(View root) {
    this.root = root;
    scrollView = find(root, R.id.scrollView);
    acceptButton = find(root, R.id.acceptButton);
    declineButton = find(root, R.id.declineButton);
  }

  /**
   * Searches below root; a null result throws with the id's resource name, and the type cast
   * happens at the caller's assignment.
   */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static TrackingPermissionBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back detached and without
    // parent-made layout params.
    return inflate(inflater, null, false);
  }

  public static TrackingPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. With attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.tracking_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new TrackingPermissionBinding(root);
  }
}
