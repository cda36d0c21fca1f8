package locale.selection;

import app.presentation.base.MvpView;
import com.garrorio.uicomponents.android.LoadingView;

/**
 * Adds finish() and the progress that LoginErrorInfoActivity shows to the members inherited from
 * MvpView and LoadingView.
 */
public interface DialogView extends MvpView, LoadingView {

  void setProgressVisible(boolean visible);

  void finish();
}
