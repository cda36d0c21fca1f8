/*
 * Binds a scrolling date-picker layout that has a confirm button, a secondary button and a content
 * layout to a typed holder. inflate expands the layout, optionally attaches it, and calls bind.
 * bind looks up the children in a fixed order and takes the scroll view from the root itself. A
 * missing child throws a NullPointerException carrying that child's resource name. The resulting
 * holder exposes the same ScrollView through both getRoot and scrollView.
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

public final class DatePickerScrollBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final GarrorioButton confirmButton;

    @NonNull
    public final DatePicker datePicker;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final GarrorioButton secondaryButton;

    private DatePickerScrollBinding(@NonNull ScrollView rootView, @NonNull GarrorioButton confirmButton,
            @NonNull DatePicker datePicker, @NonNull ConstraintLayout contentLayout,
            @NonNull ScrollView scrollView, @NonNull GarrorioButton secondaryButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.datePicker = datePicker;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DatePickerScrollBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and no attaching means the root gets no layout params
        // derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DatePickerScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching; addView then attaches only when asked, and it
        // requires parent to be non-null in that case.
        View root = inflater.inflate(LayoutIds.datePickerScroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DatePickerScrollBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // Each lookup sets id first, so a break leaves it at the failing view. For example, if the
        // confirm button and date picker are found but the content lookup returns null, the
        // message names the content resource.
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

            id = ViewIds.content;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The scroll view is the root cast again rather than a child lookup, so it cannot be
            // missing and needs no null check; the id variable is left unchanged by this step.
            ScrollView scrollView = (ScrollView) rootView;

            // The secondary button is the last lookup; its absence is reported only after the
            // three earlier lookups have succeeded.
            id = ViewIds.secondaryButton;
            GarrorioButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            return new DatePickerScrollBinding((ScrollView) rootView, confirmButton, datePicker,
                    contentLayout, scrollView, secondaryButton);
        }
        // This line is reached only by a break. It converts the id that failed into a resource
        // name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
