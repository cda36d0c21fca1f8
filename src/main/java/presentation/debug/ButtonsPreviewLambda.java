package presentation.debug;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import q0.o0_2;

import t0.m_2;
import t0.p_2;

/**
 * Renders o0_2.a with the dialog lambda as its content. It is reached through the preview lambda
 * held by FsbButtonsComposables.
 */
final class ButtonsPreviewLambda implements Function2 {

    public static final ButtonsPreviewLambda instance = new ButtonsPreviewLambda();

    ButtonsPreviewLambda() {}

    public final void render(m_2 composer, int changed) {
        // An early return happens only when the low two bits of changed equal 2 and j() is true.
        // J() is then called instead of rendering.
        if ((changed & 3) == 2 && composer.j()) {
            composer.J();
            return;
        }
        if (p_2.H()) {
            // The key -1898582368 equals the one used for previewLambda in FsbButtonsComposables.
            // Q is called only when H() is true.
            p_2.Q(-1898582368, changed, -1,
                    "com.evromex.android.presentation.debug.ComposableSingletons$FSBButtonsActivityKt.lambda$-1898582368.<anonymous> (FSBButtonsActivity.kt:56)");
        }
        // Surface hosting the buttons content
        o0_2.a(null, null, 0L, 0L, 0.0F, 0.0F, null, FsbButtonsComposables.instance.getDialogLambda(), composer, 12582912, 127);
        if (p_2.H()) {
            p_2.P();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A composer that is not an m_2, or a changed that is not a Number, throws
        // ClassCastException here. A null changed throws NullPointerException.
        render((m_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

}
