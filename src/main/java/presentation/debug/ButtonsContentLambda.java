package presentation.debug;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import t0.m_2;
import t0.p_2;

import theme.AppTheme;

/**
 * Outermost lambda of the buttons chain. It wraps the preview lambda, which wraps the dialog
 * lambda.
 */
final class ButtonsContentLambda implements Function2 {

    public static final ButtonsContentLambda instance = new ButtonsContentLambda();

    ButtonsContentLambda() {}

    public final void render(m_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.j()) {
            composer.J();
            return;
        }
        if (p_2.H()) {
            // The key 2139486774 matches contentLambda in FsbButtonsComposables. The Q and P calls
            // are each guarded by H().
            p_2.Q(2139486774, changed, -1,
                    "com.evromex.android.presentation.debug.ComposableSingletons$FSBButtonsActivityKt.lambda$2139486774.<anonymous> (FSBButtonsActivity.kt:55)");
        }
        // Passes the preview lambda itself to AppTheme.provide, not its result, with 6 as the
        // flags argument.
        AppTheme.provide(FsbButtonsComposables.instance.getPreviewLambda(), composer, 6);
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
