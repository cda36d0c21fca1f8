/*
 * Innermost composable of the buttons chain: it passes the four ButtonSamples groups, in
 * first-to-fourth order, to ButtonsDemoKt.LazyColumnDemo. FsbButtonsComposables keeps it as the
 * dialog lambda, which ButtonsPreviewLambda places inside DebugSurface; invoke casts the composer
 * and the Number flags and returns Unit.
 */
package presentation.debug;

import ui.samples.ButtonSamples;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

final class ButtonsDialogLambda implements Function2 {

    public static final ButtonsDialogLambda instance = new ButtonsDialogLambda();

    ButtonsDialogLambda() {}

    public final void render(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(246091237, changed, -1,
                    "com.evromex.android.presentation.debug.ComposableSingletons$FSBButtonsActivityKt.lambda$246091237.<anonymous> (FSBButtonsActivity.kt:57)");
        }
        // Each group is fetched from ButtonSamples again on every run that is not skipped, and the
        // changed value here is 0, unlike the 6 that the wrapping lambdas pass on.
        ButtonsDemoKt.LazyColumnDemo(ButtonSamples.firstGroup(), ButtonSamples.secondGroup(), ButtonSamples.thirdGroup(), ButtonSamples.fourthGroup(), composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

}
