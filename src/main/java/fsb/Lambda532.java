/*
 * Composable lambda wrapped by ComposableSingletons under key 1310419964, which its trace call
 * repeats; it produces no content of its own.
 */
package fsb;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

final class Lambda532 implements Function2 {
    public static final Lambda532 INSTANCE = new Lambda532();

    Lambda532() {
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        // The boxed flags are unwrapped with intValue, so a non-Number argument would fail the
        // cast here.
        renderContent((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void renderContent(Composer composer, int changed) {
        // Changed 2 or 6 masks to 2 and may skip; changed 0, 1 or 3 never takes this branch.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1310419964, changed, -1, "com.garrorio.uicomponents.android.fsb.compose.ComposableSingletons$FSBButtonKt.lambda$1310419964.<anonymous> (FSBButton.kt:532)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
