/*
 * Holds direct references to the registration layout's views so the activity reads them as fields
 * instead of looking each one up. Both inflate overloads inflate the layout and pass the root to
 * bind. Its constructor then resolves all fifteen views once through find. A view missing from the
 * tree stops construction with an exception, so any binding that exists has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;
import android.widget.ViewFlipper;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrorio.evromex.R;
import com.garrorio.uicomponents.android.GarrorioButton;

/**
 * The SMS registration screen (R.layout.activity_register): the phone and code page, then the
 * password page, in one flipper over a looping video.
 */
public final class ActivityRegisterBinding implements ViewBinding {

  /**
   * The inflated layout root, which getRoot hands back; every other field is a view somewhere
   * below it.
   */
  private final View root;
  public final Toolbar toolbar;
  public final VideoView videoView;
  public final ViewFlipper viewFlipper;
  public final EditText etPhone;
  public final View etPhoneBlurView;
  public final EditText etCode;
  public final View etCodeBlurView;
  public final TextView tvSendSms;
  public final CheckBox cbAgreement;
  public final GarrorioButton btnRegister;
  public final EditText etNewPassword;
  public final View etNewPasswordBlurView;
  public final EditText etConfirmPassword;
  public final View etConfirmPasswordBlurView;
  public final GarrorioButton btnSetPassword;

  private ActivityRegisterBinding(View root) {
    this.root = root;
    // Lookups run in field order, so when several ids are missing, the exception names the first
    // one: toolbar before videoView, and so on.
    toolbar = find(root, R.id.toolbar);
    videoView = find(root, R.id.videoView);
    viewFlipper = find(root, R.id.viewFlipper);
    etPhone = find(root, R.id.etPhone);
    etPhoneBlurView = find(root, R.id.etPhoneBlurView);
    etCode = find(root, R.id.etCode);
    etCodeBlurView = find(root, R.id.etCodeBlurView);
    tvSendSms = find(root, R.id.tvSendSms);
    cbAgreement = find(root, R.id.cbAgreement);
    btnRegister = find(root, R.id.btnRegister);
    etNewPassword = find(root, R.id.etNewPassword);
    etNewPasswordBlurView = find(root, R.id.etNewPasswordBlurView);
    etConfirmPassword = find(root, R.id.etConfirmPassword);
    etConfirmPasswordBlurView = find(root, R.id.etConfirmPasswordBlurView);
    btnSetPassword = find(root, R.id.btnSetPassword);
  }

  /**
   * Searches the views below root for id. T is inferred from the field being assigned, so the type
   * check happens at that assignment in the constructor. A view of another class therefore fails
   * there with ClassCastException. A missing id throws NullPointerException carrying the id's
   * resource name, ending in id/etCode for example.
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

  public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, so whatever
    // attaches the root later supplies them.
    return bind(inflater.inflate(R.layout.activity_register, null, false));
  }

  public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets parent build the root's layout params without
    // adding the root. Attaching happens only on request, and with attachToParent true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRegisterBinding bind(View root) {
    return new ActivityRegisterBinding(root);
  }
}
