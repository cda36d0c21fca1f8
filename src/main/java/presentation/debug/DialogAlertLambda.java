/*
 * Composable body for the dialog screen that passes DialogSamples.getSamples() to
 * LazyColumnDemoKt.LazyColumnDemo. FsbDialogComposables keeps it as the alert lambda, and
 * DialogContentLambda renders it inside AppTheme.provide; invoke casts its two arguments and
 * returns Unit.
 */
package presentation.debug;

import ui.samples.DialogSamples;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

final class DialogAlertLambda implements Function2 {

    public static final DialogAlertLambda instance = new DialogAlertLambda();

    DialogAlertLambda() {}

    public final void render(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2135483726, changed, -1,
                    "com.evromex.android.presentation.debug.ComposableSingletons$FSBDialogActivityKt.lambda$-2135483726.<anonymous> (FSBDialogActivity.kt:34)");
        }
        // The sample list is fetched again on every run that is not skipped and passed on with
        // changed 0.
        LazyColumnDemoKt.LazyColumnDemo(DialogSamples.getSamples(), composer, 0);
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
