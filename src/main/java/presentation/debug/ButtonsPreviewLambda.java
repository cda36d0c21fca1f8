package presentation.debug;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * Renders a Material3 Surface (DebugSurface) with the dialog lambda as its content. It is reached through the preview lambda
 * held by FsbButtonsComposables.
 */
final class ButtonsPreviewLambda implements Function2 {

    public static final ButtonsPreviewLambda instance = new ButtonsPreviewLambda();

    ButtonsPreviewLambda() {}

    public final void render(Composer composer, int changed) {
        // An early return happens only when the low two bits of changed equal 2 and j() is true.
        // J() is then called instead of rendering.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // The key -1898582368 equals the one used for previewLambda in FsbButtonsComposables.
            // Q is called only when H() is true.
            ComposerKt.traceEventStart(-1898582368, changed, -1,
                    "com.evromex.android.presentation.debug.ComposableSingletons$FSBButtonsActivityKt.lambda$-1898582368.<anonymous> (FSBButtonsActivity.kt:56)");
        }
        // Surface hosting the buttons content
        DebugSurface.surface(FsbButtonsComposables.instance.getDialogLambda(), composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A composer that is not a Composer, or a changed that is not a Number, throws
        // ClassCastException here. A null changed throws NullPointerException.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

}
