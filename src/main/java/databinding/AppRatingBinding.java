/*
 * Gives the rating screen's code typed fields for its root LinearLayout and six child views. They
 * are resolved once, when inflate builds the binding, and any missing child aborts construction
 * with an exception naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrorio.evromex.R;
import com.garrorio.uicomponents.android.GarrorioButton;

/**
 * The app-rating screen (R.layout.app_rating): its header image, the question or the thank-you
 * state, and its two answers.
 */
public final class AppRatingBinding implements ViewBinding {

  public final LinearLayout rootContainer;
  public final ImageView headerImage;
  public final TextView ratingPrompt;
  public final TextView thankYouTitle;
  public final TextView thankYouMessage;
  public final GarrorioButton positiveActionButton;
  public final GarrorioButton negativeActionButton;

  private AppRatingBinding(LinearLayout root) {
    rootContainer = root;
    // Each find call fails fast on the first missing id, in the order the fields are listed.
    headerImage = find(root, R.id.headerImage);
    ratingPrompt = find(root, R.id.ratingPrompt);
    thankYouTitle = find(root, R.id.thankYouTitle);
    thankYouMessage = find(root, R.id.thankYouMessage);
    positiveActionButton = find(root, R.id.positiveActionButton);
    negativeActionButton = find(root, R.id.negativeActionButton);
  }

  /**
   * The unchecked result is cast to the field's type at the caller's assignment. A null lookup
   * throws with the id's resource name instead of leaving a null field.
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
    return rootContainer;
  }

  public static AppRatingBinding inflate(LayoutInflater inflater) {
    // The cast requires the layout's root element to be a LinearLayout; any other root throws
    // ClassCastException before any lookup starts.
    return new AppRatingBinding((LinearLayout) inflater.inflate(R.layout.app_rating, null, false));
  }
}
