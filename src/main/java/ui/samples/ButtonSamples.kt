package ui.samples

import androidx.annotation.DrawableRes
import app.action.DemoColors
import fsb.ButtonVariant
import fsb.FieldState

/** One button of the Compose button showcase: its variant, its state, its label and its icon, if any. */
data class SampleButton(
    val variant: ButtonVariant,
    val state: FieldState,
    val label: String,
    @DrawableRes val icon: Int? = null,
)

/**
 * The button showcase's four groups (primary, secondary, tertiary, transparent): each group shows
 * its variant in every field state, labelled with the state's name, without and with an icon.
 */
object ButtonSamples {
    @JvmStatic
    fun firstGroup(): Sequence<SampleButton> = group(ButtonVariant.PRIMARY)

    @JvmStatic
    fun secondGroup(): Sequence<SampleButton> = group(ButtonVariant.SECONDARY)

    @JvmStatic
    fun thirdGroup(): Sequence<SampleButton> = group(ButtonVariant.TERTIARY)

    @JvmStatic
    fun fourthGroup(): Sequence<SampleButton> = group(ButtonVariant.TRANSPARENT)

    private fun group(variant: ButtonVariant): Sequence<SampleButton> =
        FieldState.entries.asSequence().flatMap { state ->
            sequenceOf(SampleButton(variant, state, state.name), SampleButton(variant, state, state.name, DemoColors.a))
        }
}
