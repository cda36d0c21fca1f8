/*
 * Inflates R.layout.order_list_item and keeps its root LinearLayout and eight child views as
 * fields. Unlike the classes that use ViewBindings, the constructor resolves each view with plain
 * findViewById and passes the result through as is. For an id absent from the row, findViewById
 * returns null, and nothing is raised at construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garrorio.evromex.R;

/** Binds a row of the order list: the order's texts and the pay and cancel actions of an unpaid order. */
public final class NotificationChannel2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView orderNoText;
    @NonNull
    public final TextView phoneNumberText;
    @NonNull
    public final TextView createTimeText;
    @NonNull
    public final TextView orderStatusText;
    @NonNull
    public final View actionContainer;
    @NonNull
    public final TextView continuePayButton;
    @NonNull
    public final TextView cancelOrderButton;

    private NotificationChannel2(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // titleText is read from R.id.orderTitleText, an id that does not match the field's own
        // name. findViewById also checks rootView itself, not only its children.
        this.titleText = rootView.findViewById(R.id.orderTitleText);
        this.orderNoText = rootView.findViewById(R.id.orderNoText);
        this.phoneNumberText = rootView.findViewById(R.id.phoneNumberText);
        this.createTimeText = rootView.findViewById(R.id.createTimeText);
        this.orderStatusText = rootView.findViewById(R.id.orderStatusText);
        this.actionContainer = rootView.findViewById(R.id.actionContainer);
        this.continuePayButton = rootView.findViewById(R.id.continuePayButton);
        this.cancelOrderButton = rootView.findViewById(R.id.cancelOrderButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationChannel2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. The row is added to parent only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.order_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root element to be a LinearLayout, or it throws
        // ClassCastException.
        return new NotificationChannel2((LinearLayout) root);
    }
}
