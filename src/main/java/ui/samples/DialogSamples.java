/*
 * Builds, once at class initialization, a fixed Kotlin Sequence of sixteen DialogConfig values and
 * hands that same instance to every caller of getSamples. Each config takes an optional
 * DialogIcon, an optional ActionConfig and an optional ItemSwitch plus a dismiss callback, and
 * every callback is a private method reference here that returns Unit.INSTANCE. The first eight
 * configs pass true as the first argument and the last eight pass false. Each of the last eight
 * leaves null the same arguments as its counterpart in the first eight, in the same order.
 */
package ui.samples;

import com.garrorio.uicomponents.android.DrawableRes;
import com.garrorio.uicomponents.android.RecipeResponse;

import dialog.ActionConfig;
import dialog.DialogConfig;
import dialog.DialogIcon;
import dialog.ItemSwitch;

import kotlin.Unit;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Has only static members, so callers reach the data through getSamples. Adding a variant means
 * adding its callbacks here and an entry in the sequence, whose element order is the order callers
 * see.
 */
public abstract class DialogSamples {

    // Dialog configurations for previews; every callback is a no-op.
    private static final Sequence samples = SequencesKt.sequenceOf(
            new DialogConfig(true, true, new DialogIcon(DrawableRes.dialogSampleIcon), new ActionConfig(17039370, DialogSamples::onFullConfirm), new ItemSwitch(17039360, DialogSamples::onFullCancel), null, RecipeResponse.sampleTitle, RecipeResponse.sampleText, null, DialogSamples::onFullDismiss),
            new DialogConfig(true, true, null, new ActionConfig(17039370, DialogSamples::onConfirmOnlyConfirm), null, null, 17039370, 17039377, null, DialogSamples::onConfirmOnlyDismiss),
            new DialogConfig(true, true, null, null, new ItemSwitch(17039360, DialogSamples::onCancelOnlyCancel), null, 17039370, 17039377, null, DialogSamples::onCancelOnlyDismiss),
            new DialogConfig(true, true, new DialogIcon(DrawableRes.dialogSampleIcon), null, null, null, 17039370, 17039377, null, DialogSamples::onNoButtonsDismiss),
            new DialogConfig(true, true, null, new ActionConfig(17039370, DialogSamples::onNoIconConfirm), new ItemSwitch(17039360, DialogSamples::onNoIconCancel), null, 17039370, RecipeResponse.sampleText, null, DialogSamples::onNoIconDismiss),
            new DialogConfig(true, true, new DialogIcon(DrawableRes.dialogSampleIcon), new ActionConfig(17039370, DialogSamples::onStringTextConfirm), new ItemSwitch(17039360, DialogSamples::onStringTextCancel), "Basic dialog title and text as string", null, null, "A dialog is a type of modal window that appears in front of app content to provide critical information, or prompt for a decision to be made.", DialogSamples::onStringTextDismiss),
            new DialogConfig(true, true, new DialogIcon(DrawableRes.dialogSampleIcon), new ActionConfig(17039370, DialogSamples::onNoTitleConfirm), new ItemSwitch(17039360, DialogSamples::onNoTitleCancel), null, null, 17039377, null, DialogSamples::onNoTitleDismiss),
            new DialogConfig(true, true, new DialogIcon(DrawableRes.dialogSampleIcon), new ActionConfig(17039370, DialogSamples::onNoTextConfirm), new ItemSwitch(17039360, DialogSamples::onNoTextCancel), null, 17039370, null, null, DialogSamples::onNoTextDismiss),
            new DialogConfig(false, true, new DialogIcon(DrawableRes.dialogSampleIcon), new ActionConfig(17039370, DialogSamples::onAlternateFullConfirm), new ItemSwitch(17039360, DialogSamples::onAlternateFullCancel), null, 17039370, 17039377, null, DialogSamples::onAlternateFullDismiss),
            new DialogConfig(false, true, null, new ActionConfig(17039370, DialogSamples::onAlternateConfirmOnlyConfirm), null, null, 17039370, 17039377, null, DialogSamples::onAlternateConfirmOnlyDismiss),
            new DialogConfig(false, true, null, null, new ItemSwitch(17039360, DialogSamples::onAlternateCancelOnlyCancel), null, 17039370, 17039377, null, DialogSamples::onAlternateCancelOnlyDismiss),
            new DialogConfig(false, true, new DialogIcon(DrawableRes.dialogSampleIcon), null, null, null, 17039370, 17039377, null, DialogSamples::onAlternateNoButtonsDismiss),
            new DialogConfig(false, true, null, new ActionConfig(17039370, DialogSamples::onAlternateNoIconConfirm), new ItemSwitch(17039360, DialogSamples::onAlternateNoIconCancel), null, 17039370, 17039377, null, DialogSamples::onAlternateNoIconDismiss),
            new DialogConfig(false, true, new DialogIcon(DrawableRes.dialogSampleIcon), new ActionConfig(17039370, DialogSamples::onAlternateStringTextConfirm), new ItemSwitch(17039360, DialogSamples::onAlternateStringTextCancel), "Basic dialog title and text as string", null, null, "A dialog is a type of modal window that appears in front of app content to provide critical information, or prompt for a decision to be made.", DialogSamples::onAlternateStringTextDismiss),
            new DialogConfig(false, true, new DialogIcon(DrawableRes.dialogSampleIcon), new ActionConfig(17039370, DialogSamples::onAlternateNoTitleConfirm), new ItemSwitch(17039360, DialogSamples::onAlternateNoTitleCancel), null, null, 17039377, null, DialogSamples::onAlternateNoTitleDismiss),
            new DialogConfig(false, true, new DialogIcon(DrawableRes.dialogSampleIcon), new ActionConfig(17039370, DialogSamples::onAlternateNoTextConfirm), new ItemSwitch(17039360, DialogSamples::onAlternateNoTextCancel), null, 17039370, null, null, DialogSamples::onAlternateNoTextDismiss)
    );

    /**
     * This is the only callback of the fourth config, which has an icon but passes null for both
     * ActionConfig and ItemSwitch.
     */
    private static final Unit onNoButtonsDismiss() {
        return Unit.INSTANCE;
    }

    /**
     * These confirm and cancel callbacks serve the fifth config, whose DialogIcon argument is null
     * while both buttons are present.
     */
    private static final Unit onNoIconConfirm() {
        return Unit.INSTANCE;
    }

    private static final Unit onNoIconCancel() {
        return Unit.INSTANCE;
    }

    /**
     * Returns the shared Sequence rather than building one per call. sequenceOf over fixed
     * elements can be iterated repeatedly, so each caller walks all sixteen configs from the
     * first.
     */
    public static final Sequence getSamples() {
        return samples;
    }

    /**
     * These callbacks, together with onFullDismiss further down, serve the first config. It is the
     * only config whose title argument is RecipeResponse.sampleTitle, and it has an icon, an
     * ActionConfig and an ItemSwitch.
     */
    private static final Unit onFullConfirm() {
        return Unit.INSTANCE;
    }

    private static final Unit onFullCancel() {
        return Unit.INSTANCE;
    }

    /**
     * This dismiss callback belongs to the fifth config. That config is the only one pairing the
     * numeric title 17039370 with RecipeResponse.sampleText.
     */
    private static final Unit onNoIconDismiss() {
        return Unit.INSTANCE;
    }

    /**
     * These callbacks serve the sixth config. It passes its title and text as literal Strings in
     * the sixth and ninth arguments and null in the seventh and eighth, the reverse of the configs
     * around it.
     */
    private static final Unit onStringTextConfirm() {
        return Unit.INSTANCE;
    }

    private static final Unit onStringTextCancel() {
        return Unit.INSTANCE;
    }

    private static final Unit onStringTextDismiss() {
        return Unit.INSTANCE;
    }

    /**
     * These callbacks serve the seventh config, which passes null where its neighbours pass
     * 17039370 but keeps the text argument.
     */
    private static final Unit onNoTitleConfirm() {
        return Unit.INSTANCE;
    }

    private static final Unit onNoTitleCancel() {
        return Unit.INSTANCE;
    }

    private static final Unit onNoTitleDismiss() {
        return Unit.INSTANCE;
    }

    /**
     * These callbacks serve the eighth config, which keeps the numeric title but passes null in
     * place of the text argument.
     */
    private static final Unit onNoTextConfirm() {
        return Unit.INSTANCE;
    }

    private static final Unit onNoTextCancel() {
        return Unit.INSTANCE;
    }

    private static final Unit onNoTextDismiss() {
        return Unit.INSTANCE;
    }

    private static final Unit onFullDismiss() {
        return Unit.INSTANCE;
    }

    /**
     * The callbacks from here on serve the second half, where the first argument is false. This
     * group serves the ninth config, which unlike the first uses numeric title and text values
     * instead of RecipeResponse fields.
     */
    private static final Unit onAlternateFullConfirm() {
        return Unit.INSTANCE;
    }

    private static final Unit onAlternateFullCancel() {
        return Unit.INSTANCE;
    }

    private static final Unit onAlternateFullDismiss() {
        return Unit.INSTANCE;
    }

    /**
     * The tenth config has an ActionConfig but a null ItemSwitch, so it needs only confirm and
     * dismiss callbacks, like its first-half counterpart.
     */
    private static final Unit onAlternateConfirmOnlyConfirm() {
        return Unit.INSTANCE;
    }

    private static final Unit onAlternateConfirmOnlyDismiss() {
        return Unit.INSTANCE;
    }

    /**
     * The eleventh config is the reverse: it has a null ActionConfig and an ItemSwitch, so it
     * takes only cancel and dismiss callbacks.
     */
    private static final Unit onAlternateCancelOnlyCancel() {
        return Unit.INSTANCE;
    }

    private static final Unit onAlternateCancelOnlyDismiss() {
        return Unit.INSTANCE;
    }

    /**
     * This serves the twelfth config, which, like the fourth, has an icon and no buttons.
     */
    private static final Unit onAlternateNoButtonsDismiss() {
        return Unit.INSTANCE;
    }

    /**
     * These callbacks serve the thirteenth config, which has no DialogIcon. Unlike the fifth, it
     * takes numeric values for both title and text.
     */
    private static final Unit onAlternateNoIconConfirm() {
        return Unit.INSTANCE;
    }

    private static final Unit onAlternateNoIconCancel() {
        return Unit.INSTANCE;
    }

    /**
     * This confirm callback belongs to the second config, the first-half counterpart of the tenth.
     */
    private static final Unit onConfirmOnlyConfirm() {
        return Unit.INSTANCE;
    }

    private static final Unit onAlternateNoIconDismiss() {
        return Unit.INSTANCE;
    }

    /**
     * These callbacks serve the fourteenth config, the second-half copy of the literal-String
     * title and text variant.
     */
    private static final Unit onAlternateStringTextConfirm() {
        return Unit.INSTANCE;
    }

    private static final Unit onAlternateStringTextCancel() {
        return Unit.INSTANCE;
    }

    private static final Unit onAlternateStringTextDismiss() {
        return Unit.INSTANCE;
    }

    /**
     * These callbacks serve the fifteenth config, whose title argument is null, like the seventh.
     */
    private static final Unit onAlternateNoTitleConfirm() {
        return Unit.INSTANCE;
    }

    private static final Unit onAlternateNoTitleCancel() {
        return Unit.INSTANCE;
    }

    private static final Unit onAlternateNoTitleDismiss() {
        return Unit.INSTANCE;
    }

    /**
     * These callbacks serve the sixteenth and last config, whose text argument is null, like the
     * eighth.
     */
    private static final Unit onAlternateNoTextConfirm() {
        return Unit.INSTANCE;
    }

    private static final Unit onAlternateNoTextCancel() {
        return Unit.INSTANCE;
    }

    private static final Unit onAlternateNoTextDismiss() {
        return Unit.INSTANCE;
    }

    private static final Unit onConfirmOnlyDismiss() {
        return Unit.INSTANCE;
    }

    /**
     * These cancel and dismiss callbacks serve the third config, which passes null for
     * ActionConfig and keeps only the ItemSwitch.
     */
    private static final Unit onCancelOnlyCancel() {
        return Unit.INSTANCE;
    }

    private static final Unit onCancelOnlyDismiss() {
        return Unit.INSTANCE;
    }
}
