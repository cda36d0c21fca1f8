/*
 * Binds a scrolling form layout with a confirm button, a date picker and a content layout to a
 * typed holder. Both inflate overloads end in bind, which looks up the three children in order and
 * wraps them with the root cast to ScrollView. The first child that cannot be found stops binding
 * with a NullPointerException naming its resource.
 */
package binding;

import app.di.LayoutIds;
import app.di.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrorio.uicomponents.android.GarrorioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DatePickerFormBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final GarrorioButton confirmButton;

    @NonNull
    public final DatePicker datePicker;

    @NonNull
    public final ConstraintLayout contentLayout;

    private DatePickerFormBinding(@NonNull ScrollView rootView, @NonNull GarrorioButton confirmButton,
            @NonNull DatePicker datePicker, @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.datePicker = datePicker;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DatePickerFormBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload inflates with no parent and no attaching, so the inflater has no parent
        // from which to derive layout params for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DatePickerFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when present, only shapes the layout params; false stops the inflater from
        // attaching, leaving addView to do it when attachToParent is true, which then needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.datePickerForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DatePickerFormBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // The lookups run in a fixed order: confirm button, date picker, then content. If the date
        // picker is absent, id equals ViewIds.datePicker at the break, and the content lookup is
        // skipped.
        missingId: {
            id = ViewIds.confirmButton;
            GarrorioButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = ViewIds.datePicker;
            DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }

            // The content id must resolve to a ConstraintLayout here; the generic lookup returns
            // whatever view carries the id, and a different type fails at this assignment with a
            // ClassCastException.
            id = ViewIds.content;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            return new DatePickerFormBinding((ScrollView) rootView, confirmButton, datePicker, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
