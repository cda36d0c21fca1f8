/*
 * Keeps the purchase screen's root and its toolbar, price, period, link text, purchase button and
 * loading panel as fields. inflate inflates the layout without a parent and passes the root to
 * bind. bind resolves each view with findViewById and hands the loading view to
 * LoadingBinding.bind, whose result becomes the loading field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.ui.binding4.LoadingBinding;
import com.garrorio.evromex.R;

/**
 * Binds the membership purchase screen: its toolbar, price and period, agreement text, purchase
 * button and loading panel.
 */
public final class PurchaseScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView period;
    @NonNull
    public final TextView linkText;
    @NonNull
    public final Button purchaseButton;
    @NonNull
    public final LoadingBinding loading;

    /**
     * Stores the views exactly as bind passes them in; it does no lookups of its own.
     */
    private PurchaseScreenBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView price,
            @NonNull TextView period, @NonNull TextView linkText, @NonNull Button purchaseButton, @NonNull LoadingBinding loading) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.price = price;
        this.period = period;
        this.linkText = linkText;
        this.purchaseButton = purchaseButton;
        this.loading = loading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PurchaseScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes stay unresolved until something
        // attaches it.
        return bind(inflater.inflate(R.layout.purchase_screen, null, false));
    }

    @NonNull
    public static PurchaseScreenBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right, so the root is cast to LinearLayout before any
        // lookup, and a different root type throws first. View.findViewById also matches rootView
        // itself and raises nothing for an absent id.
        return new PurchaseScreenBinding((LinearLayout) rootView, rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.price), rootView.findViewById(R.id.period), rootView.findViewById(R.id.linkText),
                rootView.findViewById(R.id.purchaseButton), LoadingBinding.bind(rootView.findViewById(R.id.loading)));
    }
}
