package presentation.debug;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import t0.m_2;
import t0.p_2;

import theme.AppTheme;

/**
 * Outer dialog lambda. It hands the alert lambda to AppTheme.provide.
 */
final class DialogContentLambda implements Function2 {

    public static final DialogContentLambda instance = new DialogContentLambda();

    DialogContentLambda() {}

    public final void render(m_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.j()) {
            composer.J();
            return;
        }
        if (p_2.H()) {
            // The key 469832648 matches dialogContentLambda in FsbDialogComposables. Changing one
            // means changing the other.
            p_2.Q(469832648, changed, -1,
                    "com.evromex.android.presentation.debug.ComposableSingletons$FSBDialogActivityKt.lambda$469832648.<anonymous> (FSBDialogActivity.kt:33)");
        }
        // The alert lambda is passed as a value, with 6 as the flags argument.
        AppTheme.provide(FsbDialogComposables.instance.getDialogAlertLambda(), composer, 6);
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
