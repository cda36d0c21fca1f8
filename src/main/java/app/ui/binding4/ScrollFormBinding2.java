/*
 * Exposes the views of the v2_scroll_form layout: a NestedScrollView root holding an icon and a
 * title, four text inputs, five labels, two buttons, a button row, a detail area and a
 * ViewFlipper. There are two entry points for creating the layout: inflate uses no parent, while
 * inflateWithParent can attach the result to a container. Both end in bind, the only place views
 * are found. The constructor just stores what it receives and every field is final, so a binding
 * never changes after creation.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.garrorio.uicomponents.android.GarrorioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the twenty-two child views of v2_scroll_form (the last six are the reset sheet's phone,
 * code and password steps). bind throws unless every one of them exists.
 */
public final class ScrollFormBinding2 implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it receives to this type.
     */
    private final NestedScrollView root;

    public final RelativeLayout detailLayout;

    public final LinearLayout buttonRow;

    public final ImageView iconImage;

    public final TextView labelFifth;

    public final TextView labelFirst;

    public final TextView labelFourth;

    public final TextView labelSecond;

    public final TextView labelThird;

    public final EditText inputFirst;

    public final EditText inputFourth;

    public final EditText inputSecond;

    public final EditText inputThird;

    public final GarrorioButton primaryButton;

    public final GarrorioButton secondaryButton;

    public final TextView titleText;

    /**
     * Found by the viewFlipper id. bind checks that it exists but does not pick which child is
     * shown.
     */
    public final ViewFlipper viewFlipper;

    public final EditText etPhone;

    public final EditText etCode;

    /**
     * Typed as TextView, so callers get only TextView methods without casting.
     */
    public final TextView btnSendCode;

    public final EditText etNewPassword;

    public final EditText etConfirmPassword;

    /**
     * The same button type as primaryButton and secondaryButton.
     */
    public final GarrorioButton btnResetPassword;

    /**
     * Takes the root followed by the twenty-two children in bind's lookup order, which differs
     * from the field declaration order. Adding a view means a new field, parameter and assignment
     * here, plus a lookup in bind, with the argument order kept in step.
     */
    private ScrollFormBinding2(NestedScrollView rootView, ImageView iconImage,
            GarrorioButton primaryButton, GarrorioButton secondaryButton, TextView titleText,
            EditText inputFirst, EditText inputSecond, EditText inputThird, EditText inputFourth,
            LinearLayout buttonRow, RelativeLayout detailLayout, TextView labelFirst,
            TextView labelSecond, TextView labelThird, TextView labelFourth, TextView labelFifth,
            ViewFlipper viewFlipper, EditText etPhone, EditText etCode, TextView btnSendCode,
            EditText etNewPassword, EditText etConfirmPassword, GarrorioButton btnResetPassword) {
        this.root = rootView;
        this.iconImage = iconImage;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.inputFirst = inputFirst;
        this.inputSecond = inputSecond;
        this.inputThird = inputThird;
        this.inputFourth = inputFourth;
        this.buttonRow = buttonRow;
        this.detailLayout = detailLayout;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
        this.labelFifth = labelFifth;
        this.viewFlipper = viewFlipper;
        this.etPhone = etPhone;
        this.etCode = etCode;
        this.btnSendCode = btnSendCode;
        this.etNewPassword = etNewPassword;
        this.etConfirmPassword = etConfirmPassword;
        this.btnResetPassword = btnResetPassword;
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    /**
     * Passes a null parent with attachToParent false, so the new layout is returned unattached and
     * addView is never reached.
     */
    public static ScrollFormBinding2 inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * attachToRoot stays false in the inflate call, so the returned view is the form's own root.
     * When attachToParent is true, the root is added afterwards, and that step fails on a null
     * parent.
     */
    public static ScrollFormBinding2 inflateWithParent(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.v2_scroll_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each failure exits the labelled block with id set, and the code after the block turns that
     * id into a resource name for the exception message. For example, if the layout lacks etCode,
     * the first seventeen lookups succeed, id holds etCode at the break, and the message ends with
     * the full resource name of etCode.
     */
    public static ScrollFormBinding2 bind(View rootView) {
        int id;
        // The lookups follow the constructor's argument order. id always holds the view being
        // checked, so a break reports the first of the twenty-two that is missing.
        missingId: {
            // The icon and title use form-prefixed ids, form_icon_image and form_title_text.
            id = ViewIds.form_icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.primaryButton;
            GarrorioButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewIds.secondaryButton;
            GarrorioButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ViewIds.form_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The four inputs are checked first to fourth. A gap in the middle stops the search
            // there, so later inputs are not checked.
            id = ViewIds.input_first;
            EditText inputFirst = ViewBindings.findChildViewById(rootView, id);
            if (inputFirst == null) {
                break missingId;
            }

            id = ViewIds.input_second;
            EditText inputSecond = ViewBindings.findChildViewById(rootView, id);
            if (inputSecond == null) {
                break missingId;
            }

            id = ViewIds.input_third;
            EditText inputThird = ViewBindings.findChildViewById(rootView, id);
            if (inputThird == null) {
                break missingId;
            }

            id = ViewIds.input_fourth;
            EditText inputFourth = ViewBindings.findChildViewById(rootView, id);
            if (inputFourth == null) {
                break missingId;
            }

            // findChildViewById is generic, so the cast to LinearLayout or RelativeLayout happens
            // at this assignment. If the layout changes these containers to another type, the code
            // throws ClassCastException at runtime rather than reporting a missing view.
            id = ViewIds.buttonRow;
            LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }

            id = ViewIds.detailLayout;
            RelativeLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            // Labels are checked first to fifth; there is one more label than there are inputs.
            id = ViewIds.label_first;
            TextView labelFirst = ViewBindings.findChildViewById(rootView, id);
            if (labelFirst == null) {
                break missingId;
            }

            id = ViewIds.label_second;
            TextView labelSecond = ViewBindings.findChildViewById(rootView, id);
            if (labelSecond == null) {
                break missingId;
            }

            id = ViewIds.label_third;
            TextView labelThird = ViewBindings.findChildViewById(rootView, id);
            if (labelThird == null) {
                break missingId;
            }

            id = ViewIds.label_fourth;
            TextView labelFourth = ViewBindings.findChildViewById(rootView, id);
            if (labelFourth == null) {
                break missingId;
            }

            id = ViewIds.label_fifth;
            TextView labelFifth = ViewBindings.findChildViewById(rootView, id);
            if (labelFifth == null) {
                break missingId;
            }

            // The flipper and the six views after it come last. A layout missing any earlier view
            // reports that view and never checks these.
            id = ViewIds.viewFlipper;
            ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
            if (viewFlipper == null) {
                break missingId;
            }

            id = ViewIds.etPhone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = ViewIds.etCode;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            // btnSendCode is looked up as a TextView, so any TextView subclass in the layout
            // satisfies it.
            id = ViewIds.btnSendCode;
            TextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
            if (btnSendCode == null) {
                break missingId;
            }

            id = ViewIds.etNewPassword;
            EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (etNewPassword == null) {
                break missingId;
            }

            id = ViewIds.etConfirmPassword;
            EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (etConfirmPassword == null) {
                break missingId;
            }

            // btnResetPassword must be the same button type as primaryButton, or the assignment
            // throws ClassCastException.
            id = ViewIds.btnResetPassword;
            GarrorioButton btnResetPassword = ViewBindings.findChildViewById(rootView, id);
            if (btnResetPassword == null) {
                break missingId;
            }

            // The root is cast to NestedScrollView only after all twenty-two children were found.
            return new ScrollFormBinding2((NestedScrollView) rootView, iconImage, primaryButton,
                    secondaryButton, titleText, inputFirst, inputSecond, inputThird, inputFourth, buttonRow, detailLayout, labelFirst, labelSecond, labelThird, labelFourth, labelFifth, viewFlipper,
                    etPhone, etCode, btnSendCode, etNewPassword, etConfirmPassword, btnResetPassword);
        }
        // getResourceName turns the numeric id into its full resource name so the message is
        // readable. An id that is not in the resources makes it throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException carrying the fixed prefix joined to that
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
