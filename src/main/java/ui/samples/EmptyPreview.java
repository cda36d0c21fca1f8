package ui.samples;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Singleton used as button content that draws nothing, for samples that need an empty slot.
 */
final class EmptyPreview implements Function2 {

    public static final EmptyPreview INSTANCE = new EmptyPreview();

    public final void content(Composer composer, int changed) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-632438154, changed, -1, "com.garrorio.uicomponents.android.fsb.compose.preview.ComposableSingletons$SampleButtonStateProviderKt.lambda$-632438154.<anonymous> (SampleButtonStateProvider.kt:119)");
        }
        // Guarded by the same isTraceInProgress() check as the opening traceEventStart call, so the pair stays matched.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * The first argument must be a Composer and the second a Number, or the casts throw.
     */
    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
