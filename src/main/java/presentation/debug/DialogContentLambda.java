/*
 * Outermost composable of the dialog chain: it wraps the alert lambda from FsbDialogComposables in
 * AppTheme.provide, and that alert lambda lists the dialog samples. FsbDialogComposables exposes
 * this body as its dialog content lambda.
 */
package presentation.debug;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import theme.AppTheme;

final class DialogContentLambda implements Function2 {

    public static final DialogContentLambda instance = new DialogContentLambda();

    DialogContentLambda() {}

    public final void render(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(469832648, changed, -1,
                    "com.evromex.android.presentation.debug.ComposableSingletons$FSBDialogActivityKt.lambda$469832648.<anonymous> (FSBDialogActivity.kt:33)");
        }
        // The 6 is the changed value passed to AppTheme.provide; 6 & 3 is 2, the same pattern this
        // body checks before it skips.
        AppTheme.provide(FsbDialogComposables.instance.getDialogAlertLambda(), composer, 6);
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
