/*
 * Composable lambda wrapped by ComposableSingletons under key -1744419259, the same key it traces
 * with; it runs only the trace calls and emits nothing.
 */
package fsb;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

final class Lambda522 implements Function2 {
    public static final Lambda522 INSTANCE = new Lambda522();

    Lambda522() {
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        // Casts the Object composer and unboxes the Number flags before delegating, then returns
        // Unit.
        renderContent((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void renderContent(Composer composer, int changed) {
        // Only when the low two bits of changed equal 2, as with changed 6, and the composer is
        // skipping does the group end early.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1744419259, changed, -1, "com.garrorio.uicomponents.android.fsb.compose.ComposableSingletons$FSBButtonKt.lambda$-1744419259.<anonymous> (FSBButton.kt:522)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
