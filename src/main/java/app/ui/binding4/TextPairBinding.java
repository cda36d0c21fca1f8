/*
 * Binds an existing view that holds two text views, found by the column_text and row_text ids.
 * There is no inflate. bind takes the root as a plain View, performs both lookups and throws
 * naming the first id it cannot find.
 */
package app.ui.binding4;

import android.view.View;

import app.resources2.ViewIds;

import com.garrorio.uicomponents.android.GarrorioTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextPairBinding implements ViewBinding {
    private final View rootView;

    public final GarrorioTextView columnText;

    public final GarrorioTextView rowText;

    private TextPairBinding(View rootView, GarrorioTextView columnText,
            GarrorioTextView rowText) {
        this.rootView = rootView;
        this.columnText = columnText;
        this.rowText = rowText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TextPairBinding bind(View rootView) {
        int id;
        // The first lookup that returns null leaves id pointing at its view, so column_text is
        // reported before row_text when both are absent.
        missingId: {
            id = ViewIds.column_text;
            GarrorioTextView columnText = ViewBindings.findChildViewById(rootView, id);
            if (columnText == null) {
                break missingId;
            }

            id = ViewIds.row_text;
            GarrorioTextView rowText = ViewBindings.findChildViewById(rootView, id);
            if (rowText == null) {
                break missingId;
            }

            // No cast here: the root is stored as given and may be any View type.
            return new TextPairBinding(rootView, columnText, rowText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
