package locale.selection;

import java.util.List;

import app.presentation.base.MvpView;
import com.garrorio.uicomponents.android.LoadingView;

/**
 * Raw List in renderItems means element types go unchecked at compile time.
 */
public interface CollectionView extends MvpView, LoadingView {

  String getLabel(int position);

  void renderItems(List items);

  void setLoading(boolean isLoading);
}
