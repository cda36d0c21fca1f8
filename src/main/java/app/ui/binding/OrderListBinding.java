/*
 * Binds the order_list layout by hand. inflate inflates it with no parent and wraps the root
 * LinearLayout. The constructor then looks up each child by id once, binding the included loading
 * panel through LoadingBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding4.LoadingBinding;
import com.garrorio.evromex.R;
import com.garrorio.uicomponents.android.EmptyView;

/** Binds the order list screen: its toolbar, the pull-to-refresh list, its empty state and loading panel. */
public final class OrderListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EmptyView emptyView;
    @NonNull
    public final LoadingBinding loading;

    /**
     * Private, so instances come only from inflate, which guarantees the root is the order_list
     * layout.
     */
    private OrderListBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.emptyView = rootView.findViewById(R.id.emptyView);
        // The included loading layout gets its own binding, built from the view with the id
        // loading.
        this.loading = LoadingBinding.bind(rootView.findViewById(R.id.loading));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the root's layout params from the XML are not applied until the
        // caller adds the root to a container.
        return new OrderListBinding((LinearLayout) inflater.inflate(R.layout.order_list, null, false));
    }
}
