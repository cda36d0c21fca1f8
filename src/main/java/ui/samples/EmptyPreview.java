package ui.samples;

import t0.m_2;
import t0.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Singleton used as button content that draws nothing, for samples that need an empty slot.
 */
final class EmptyPreview implements Function2 {

    public static final EmptyPreview INSTANCE = new EmptyPreview();

    public final void content(m_2 composer, int changed) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed & 3) == 2 && composer.j()) {
            composer.J();
            return;
        }
        if (p_2.H()) {
            p_2.Q(-632438154, changed, -1, "com.garrorio.uicomponents.android.fsb.compose.preview.ComposableSingletons$SampleButtonStateProviderKt.lambda$-632438154.<anonymous> (SampleButtonStateProvider.kt:119)");
        }
        // Guarded by the same p_2.H() check as the opening p_2.Q call, so the pair stays matched.
        if (p_2.H()) {
            p_2.P();
        }
    }

    /**
     * The first argument must be an m_2 and the second a Number, or the casts throw.
     */
    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        content((m_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
