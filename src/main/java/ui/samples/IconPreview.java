/*
 * Unless the early return at the top is taken, calls J_2.a with e_2.c applied to
 * DrawableRes.buttonSampleIcon, an empty string, null and the app theme's icon tint color. The key
 * 1232359444 in the trace call matches the one SampleButtonComposables passes to c_2.c with this
 * instance.
 */
package ui.samples;

import theme.ThemeKt;

import com.garrorio.uicomponents.android.DrawableRes;

import g1.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import o0.J_2;
import o0.N_2;

import t0.m_2;
import t0.p_2;

final class IconPreview implements Function2 {

    public static final IconPreview INSTANCE = new IconPreview();

    public final void content(m_2 composer, int changed) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed & 3) == 2 && composer.j()) {
            composer.J();
            return;
        }
        if (p_2.H()) {
            p_2.Q(1232359444, changed, -1, "com.garrorio.uicomponents.android.fsb.compose.preview.ComposableSingletons$SampleButtonStateProviderKt.lambda$1232359444.<anonymous> (SampleButtonStateProvider.kt:79)");
        }
        J_2.a(e_2.c(DrawableRes.buttonSampleIcon, composer, 0), "", null, ThemeKt.getAppTheme(N_2.a, composer, N_2.b).getColors().getIconTint(), composer, 48, 4);
        if (p_2.H()) {
            p_2.P();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        // A first argument that is not an m_2, or a second that is not a Number, makes the cast
        // throw ClassCastException.
        content((m_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
