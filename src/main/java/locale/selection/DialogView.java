package locale.selection;

import app.presentation.base.MvpView;
import com.garrorio.uicomponents.android.LoadingView;

/**
 * Adds only finish() to the members inherited from MvpView and LoadingView.
 */
public interface DialogView extends MvpView, LoadingView {

  void finish();
}
