/*
 * Outermost composable of the buttons chain: it renders the preview lambda from
 * FsbButtonsComposables inside AppTheme.provide, and that preview in turn places the dialog lambda
 * in DebugSurface. FsbButtonsComposables stores this body as its content lambda, and invoke is the
 * untyped entry that casts both arguments and returns Unit.
 */
package presentation.debug;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import theme.AppTheme;

final class ButtonsContentLambda implements Function2 {

    public static final ButtonsContentLambda instance = new ButtonsContentLambda();

    ButtonsContentLambda() {}

    public final void render(Composer composer, int changed) {
        // Example: changed 6 gives 6 & 3 = 2, so with a skipping composer the body only calls
        // skipToGroupEnd; changed 0 gives 0 and the body always renders.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2139486774, changed, -1,
                    "com.evromex.android.presentation.debug.ComposableSingletons$FSBButtonsActivityKt.lambda$2139486774.<anonymous> (FSBButtonsActivity.kt:55)");
        }
        AppTheme.provide(FsbButtonsComposables.instance.getPreviewLambda(), composer, 6);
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
