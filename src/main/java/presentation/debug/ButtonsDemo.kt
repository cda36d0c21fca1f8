/*
 * Renders a scrollable debug screen of design-system buttons. LazyColumnDemo stacks a heading, a
 * row of three interactive primary buttons and four titled rows built from caller-supplied
 * SampleButton sequences. ButtonsFromPreviewDataRow draws each of those rows and picks the button
 * composable from each entry's variant. The only state is buttonState, which the three interactive
 * buttons share: a click on any of them shows all three as Loading, and a coroutine sets them back
 * to Enabled three seconds later. The sample rows have empty click handlers, so they only show how
 * each variant and state looks.
 */
package presentation.debug

import logging.Logger
import app.action.DemoColors
import app.action.OnboardingDimens
import app.action.StringResources
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import fsb.ButtonVariant
import fsb.FSBText
import fsb.FieldState
import fsb.floatingActionButton
import fsb.primaryButton
import fsb.secondaryButton
import fsb.tertiaryButton
import fsb.transparentButton
import fsb.typedButton
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.samples.SampleButton
import kotlin.time.Duration.Companion.milliseconds
import typography.displaySmallRegular

/**
 * Lays out one titled group: the heading, a vertical gap, then a horizontally scrolling row with
 * one button per sequence element, in iteration order. An empty sequence leaves only the heading
 * and the gap. The sequence is walked again on every recomposition of this function.
 */
@Composable
private fun ButtonsFromPreviewDataRow(
    title: String,
    buttons: Sequence<SampleButton>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        FSBText(
            modifier = Modifier.padding(horizontal = dimensionResource(OnboardingDimens.f)),
            style = displaySmallRegular,
            text = title
        )

        Spacer(Modifier.height(dimensionResource(OnboardingDimens.e)))

        // Scroll comes before padding in the modifier chain, so the horizontal padding belongs to
        // the scrolled content. It scrolls away with the first and last buttons instead of staying
        // as a fixed inset.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = dimensionResource(OnboardingDimens.f)),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each entry's variant alone picks the composable. A sequence passed as primary
            // buttons that holds a TERTIARY entry still draws a tertiary button in that row.
            buttons.forEach {
                data ->
                when (data.variant) {
                    ButtonVariant.PRIMARY -> {
                        // A null icon id gives a null icon. Otherwise the id becomes `this` inside
                        // run and is loaded as a vector resource. The 300 dp cap stops a long
                        // label from widening one button past that width. The same pattern repeats
                        // in the next three branches.
                        primaryButton(
                            onClick = { },
                            state = data.state,
                            text = data.label,
                            icon = data.icon?.run { ImageVector.vectorResource(this) },
                            modifier = Modifier.widthIn(max = 300.dp)
                        )
                    }

                    ButtonVariant.SECONDARY -> {
                        secondaryButton(
                            onClick = { },
                            state = data.state,
                            text = data.label,
                            icon = data.icon?.run { ImageVector.vectorResource(this) },
                            modifier = Modifier.widthIn(max = 300.dp)
                        )
                    }

                    ButtonVariant.TERTIARY -> {
                        tertiaryButton(
                            onClick = { },
                            state = data.state,
                            text = data.label,
                            icon = data.icon?.run { ImageVector.vectorResource(this) },
                            modifier = Modifier.widthIn(max = 300.dp)
                        )
                    }

                    ButtonVariant.TRANSPARENT -> {
                        transparentButton(
                            onClick = { },
                            state = data.state,
                            text = data.label,
                            icon = data.icon?.run { ImageVector.vectorResource(this) },
                            modifier = Modifier.widthIn(max = 300.dp)
                        )
                    }

                    // This branch passes only a click handler and the width cap, so the entry's
                    // state, label and icon have no effect on what is drawn.
                    ButtonVariant.FAB -> {
                        floatingActionButton(
                            onClick = { },
                            modifier = Modifier.widthIn(max = 300.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Each of the four sequences feeds one titled row, in the fixed order primary, secondary,
 * tertiary, transparent, below the interactive row.
 */
@Composable
fun LazyColumnDemo(
    primaryButtonsSequence: Sequence<SampleButton>,
    secondaryButtonsSequence: Sequence<SampleButton>,
    tertiaryButtonsSequence: Sequence<SampleButton>,
    transparentButtonsSequence: Sequence<SampleButton>,
) {
    // A single remembered value drives all three interactive buttons. It starts as Enabled and
    // keeps its value across recompositions.
    var buttonState by remember { mutableStateOf(FieldState.Enabled) }
    // The scope is tied to this composition. When the screen leaves composition, a pending
    // three-second delay is cancelled and the reset to Enabled does not run.
    val coroutineScope = rememberCoroutineScope()
    // verticalScroll lets the stack grow taller than the screen. fillMaxWidth gives
    // CenterHorizontally the full width to center the children in.
    Column(
        modifier = Modifier.fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(dimensionResource(OnboardingDimens.f)))
        FSBText(
            modifier = Modifier.padding(horizontal = dimensionResource(OnboardingDimens.f)),
            style = displaySmallRegular,
            text = stringResource(StringResources.O)
        )

        Spacer(Modifier.height(dimensionResource(OnboardingDimens.e)))

        Row(
            modifier = Modifier.padding(horizontal = dimensionResource(OnboardingDimens.f)),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A click logs a message, sets the shared state to Loading and launches a coroutine
            // that restores Enabled. For example, a click at t = 0 shows all three buttons as
            // Loading until t = 3 s. The handler does not check the current state, so each click
            // starts its own delay.
            typedButton(
                variant = ButtonVariant.PRIMARY,
                onClick = {
                    Logger.info(
                        "First button clicked!"
                    )
                    buttonState = FieldState.Loading
                    coroutineScope.launch {
                        delay(3000.milliseconds)
                        buttonState = FieldState.Enabled
                    }
                },
                text = stringResource(StringResources.M),
                icon = ImageVector.vectorResource(DemoColors.a),
                state = buttonState
            )
            // Behaves like the first button, with a different log message and label, and the same
            // icon.
            typedButton(
                variant = ButtonVariant.PRIMARY,
                onClick = {
                    Logger.info(
                        "Second button clicked!"
                    )
                    buttonState = FieldState.Loading
                    coroutineScope.launch {
                        delay(3000.milliseconds)
                        buttonState = FieldState.Enabled
                    }
                },
                text = stringResource(StringResources.L),
                icon = ImageVector.vectorResource(DemoColors.a),
                state = buttonState
            )
            // Same click flow as the other two buttons, but with its own label and a different
            // icon resource.
            typedButton(
                variant = ButtonVariant.PRIMARY,
                onClick = {
                    Logger.info(
                        "Third button clicked!"
                    )
                    buttonState = FieldState.Loading
                    coroutineScope.launch {
                        delay(3000.milliseconds)
                        buttonState = FieldState.Enabled
                    }
                },
                text = stringResource(StringResources.N),
                icon = ImageVector.vectorResource(DemoColors.d),
                state = buttonState
            )
        }
        // Each group is followed by a gap of the same height as the top spacer, so the sections
        // are evenly spaced.
        Spacer(Modifier.height(dimensionResource(OnboardingDimens.f)))

        // Primary buttons
        ButtonsFromPreviewDataRow(
            title = stringResource(StringResources.P),
            buttons = primaryButtonsSequence
        )
        Spacer(Modifier.height(dimensionResource(OnboardingDimens.f)))

        // Secondary buttons
        ButtonsFromPreviewDataRow(
            title = stringResource(StringResources.Q),
            buttons = secondaryButtonsSequence
        )
        Spacer(Modifier.height(dimensionResource(OnboardingDimens.f)))

        // Tertiary buttons
        ButtonsFromPreviewDataRow(
            title = stringResource(StringResources.R),
            buttons = tertiaryButtonsSequence
        )
        Spacer(Modifier.height(dimensionResource(OnboardingDimens.f)))

        // Transparent buttons
        ButtonsFromPreviewDataRow(
            title = stringResource(StringResources.S),
            buttons = transparentButtonsSequence
        )
        // The trailing gap sits inside the scrolled content, so the last row does not end flush
        // with the bottom of the scroll area.
        Spacer(Modifier.height(dimensionResource(OnboardingDimens.f)))
    }
}
