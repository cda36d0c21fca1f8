/*
 * Composable lambda kept as one INSTANCE and wrapped by ComposableSingletons under the same key
 * -1565981356 it traces with; it emits nothing between trace start and end.
 */
package fsb;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

final class Lambda157 implements Function2 {
    public static final Lambda157 INSTANCE = new Lambda157();

    Lambda157() {
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        // The composer arrives as Object and the flags as a boxed Number, so both are cast first.
        renderContent((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void renderContent(Composer composer, int changed) {
        // Changed 2 gives 2&3 = 2 and skips if the composer is skipping; changed 3 gives 3 and
        // runs.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1565981356, changed, -1, "com.garrorio.uicomponents.android.fsb.compose.ComposableSingletons$FSBButtonKt.lambda$-1565981356.<anonymous> (FSBButton.kt:157)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
