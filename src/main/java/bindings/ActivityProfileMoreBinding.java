/*
 * Inflates the profile's more layout and looks up its toolbar, list and progress bar once in the
 * constructor, so callers reach them as plain fields. A layout that lacks any of these views fails
 * while the binding is built, not on first use.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrorio.evromex.R;

/**
 * The profile's more screen (R.layout.activity_profile_more): the toolbar, the list of entries
 * and the loading indicator over it.
 */
public final class ActivityProfileMoreBinding implements ViewBinding {

  private final View root;
  public final Toolbar toolbar;
  public final RecyclerView recyclerView;
  public final Loading loading;

  /** The included loading indicator. */
  public static final class Loading {
    public final ProgressBar progressBar;

    Loading(ProgressBar progressBar) {
      this.progressBar = progressBar;
    }
  }

  private ActivityProfileMoreBinding(View root) {
    this.root = root;
    toolbar = find(root, R.id.toolbar);
    recyclerView = find(root, R.id.recyclerView);
    // The progress bar is looked up directly under root, like the other views; Loading only groups
    // it.
    loading = new Loading(find(root, R.id.progressBar));
  }

  /**
   * Searches the whole tree under root by id. A miss throws NullPointerException naming the id's
   * resource name, e.g. the toolbar id when the layout has no toolbar.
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

  public static ActivityProfileMoreBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must add getRoot() itself, for
    // example through setContentView.
    return new ActivityProfileMoreBinding(inflater.inflate(R.layout.activity_profile_more, null, false));
  }
}
