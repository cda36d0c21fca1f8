/*
 * Declares a view that renders MarketViewModel lists, gives a label per position and shows loading
 * state.
 */
package locale.selection;

import java.util.List;

import app.presentation.base.MvpView;
import com.garrorio.uicomponents.android.LoadingView;

public interface CollectionView extends MvpView, LoadingView {

  String getLabel(int position);

  void renderItems(List<MarketViewModel> items);

  void setLoading(boolean isLoading);
}
