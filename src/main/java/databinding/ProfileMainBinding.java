/*
 * Inflates the profile home layout and resolves its app bar, toolbar, header views, menu list and
 * included loading indicator once, in the constructor. Every lookup goes through find, which
 * throws on a missing id, so a constructed binding has all fields set. The root is also exposed as
 * a ViewGroup through rootLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrorio.evromex.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The view-based profile home (R.layout.profile_main): the header with the user's picture and
 * name under the toolbar, the menu list and the loading indicator.
 */
public final class ProfileMainBinding implements ViewBinding {

  /**
   * The same object as rootLayout; getRoot returns it typed as View.
   */
  private final View root;
  public final ViewGroup rootLayout;
  public final AppBarLayout appBarLayout;
  public final Toolbar toolbar;
  public final View profileHeaderImage;
  public final ImageView profileImageView;
  public final ImageView profileAddIcon;
  public final View profileNameLayout;
  public final TextView profileNameText;
  public final ImageView editIcon;
  public final RecyclerView profileMenuList;
  public final LoadingLayout loadingLayout;

  /** The included loading indicator. */
  public static final class LoadingLayout {
    public final View loadingIndicator;

    /**
     * Package-private; in this file only the constructor builds it, from a view find has already
     * checked.
     */
    LoadingLayout(View loadingIndicator) {
      this.loadingIndicator = loadingIndicator;
    }
  }

  private ProfileMainBinding(View root) {
    this.root = root;
    // The cast needs the layout's root element to be a ViewGroup; otherwise ClassCastException is
    // thrown before any lookup.
    rootLayout = (ViewGroup) root;
    appBarLayout = find(root, R.id.appBarLayout);
    toolbar = find(root, R.id.toolbar);
    profileHeaderImage = find(root, R.id.profileHeaderImage);
    profileImageView = find(root, R.id.profileImageView);
    profileAddIcon = find(root, R.id.profileAddIcon);
    profileNameLayout = find(root, R.id.profileNameLayout);
    profileNameText = find(root, R.id.profileNameText);
    editIcon = find(root, R.id.editIcon);
    profileMenuList = find(root, R.id.profileMenuList);
    // The indicator is found by its own id from the profile root and then wrapped. If that id
    // occurs more than once in the tree, the first match of the search is used.
    loadingLayout = new LoadingLayout(find(root, R.id.loadingIndicator));
  }

  /**
   * Searches below root and throws, naming the id's resource, when nothing matches. The cast to
   * the field's type happens at the caller's assignment, so a view of the wrong class fails in the
   * constructor.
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

  public static ProfileMainBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params until
    // something attaches it.
    return new ProfileMainBinding(inflater.inflate(R.layout.profile_main, null, false));
  }
}
