/*
 * Composable lambda kept as one INSTANCE for ComposableSingletons; invoke unboxes the composer and
 * the change flags and hands them to renderContent.
 */
package fsb;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

final class Lambda505 implements Function2 {
    public static final Lambda505 INSTANCE = new Lambda505();

    Lambda505() {
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        renderContent((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Draws nothing, and only the trace calls run. The key -97710769 must stay identical to the
     * one ComposableSingletons passes to composableLambdaInstance.
     */
    public final void renderContent(Composer composer, int changed) {
        // With changed 6, 6&3 is 2, so the group is skipped when the composer also reports
        // skipping; with changed 1 the trace calls run.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Start and end each check isTraceInProgress, so without tracing the method returns with
        // no effect.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-97710769, changed, -1, "com.garrorio.uicomponents.android.fsb.compose.ComposableSingletons$FSBButtonKt.lambda$-97710769.<anonymous> (FSBButton.kt:505)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
