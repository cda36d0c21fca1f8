/*
 * Inflates the compatible versions layout and resolves its toolbar, five version rows and two
 * buttons once, in the constructor. Each row is found by its own id and wrapped in a VersionRow
 * that holds the view. Every lookup goes through find, so any missing id aborts construction with
 * an exception naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrorio.evromex.R;

/**
 * The compatible versions screen (R.layout.tm_compatible_versions): the toolbar, one row a
 * version (R.layout.tm_version_row, included) and the close and confirm buttons.
 */
public final class TmCompatibleVersionsBinding implements ViewBinding {

  private final View root;
  public final Toolbar toolbar;
  public final VersionRow tmVersion6Cs;
  public final VersionRow tmVersion5Cs;
  public final VersionRow tmVersion6;
  public final VersionRow tmVersion5;
  public final VersionRow tmVersion31;
  public final View closeButton;
  public final View confirmButton;

  /** One included version row. */
  public static final class VersionRow {
    /**
     * The view found under the row's id in the screen's tree, which is the root of that included
     * row.
     */
    public final View tmVersionCompatibleLayout;

    /**
     * Package-private; in this file only the constructor wraps already checked views with it.
     */
    VersionRow(View tmVersionCompatibleLayout) {
      this.tmVersionCompatibleLayout = tmVersionCompatibleLayout;
    }
  }

  private TmCompatibleVersionsBinding(View root) {
    this.root = root;
    toolbar = find(root, R.id.toolbar);
    // The rows are told apart only by these ids, and each find searches the whole screen tree from
    // root.
    tmVersion6Cs = new VersionRow(find(root, R.id.tmVersion6Cs));
    tmVersion5Cs = new VersionRow(find(root, R.id.tmVersion5Cs));
    tmVersion6 = new VersionRow(find(root, R.id.tmVersion6));
    tmVersion5 = new VersionRow(find(root, R.id.tmVersion5));
    tmVersion31 = new VersionRow(find(root, R.id.tmVersion31));
    closeButton = find(root, R.id.closeButton);
    confirmButton = find(root, R.id.confirmButton);
  }

  /**
   * Throws with the id's resource name when nothing below root matches. The cast to the field's
   * type happens at the caller's assignment.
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

  public static TmCompatibleVersionsBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved until something
    // attaches it.
    return new TmCompatibleVersionsBinding(inflater.inflate(R.layout.tm_compatible_versions, null, false));
  }
}
