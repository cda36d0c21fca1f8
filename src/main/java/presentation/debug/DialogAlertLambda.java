package presentation.debug;

import ui.samples.DialogSamples;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import t0.m_2;
import t0.p_2;

/**
 * Innermost dialog lambda. It shows one sample dialog from DialogSamples.
 */
final class DialogAlertLambda implements Function2 {

    public static final DialogAlertLambda instance = new DialogAlertLambda();

    DialogAlertLambda() {}

    public final void render(m_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.j()) {
            composer.J();
            return;
        }
        if (p_2.H()) {
            // The key -2135483726 matches dialogAlertLambda in FsbDialogComposables. Q is called
            // only when H() returns true.
            p_2.Q(-2135483726, changed, -1,
                    "com.evromex.android.presentation.debug.ComposableSingletons$FSBDialogActivityKt.lambda$-2135483726.<anonymous> (FSBDialogActivity.kt:34)");
        }
        // The sample is fetched on every render, and 0 is passed as the changed flags.
        FsbDialogScreen.show(DialogSamples.sample(), composer, 0);
        if (p_2.H()) {
            p_2.P();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((m_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

}
