/*
 * Keeps the two dialog-screen composable lambdas, each built once at class initialization from its
 * body singleton and the key that body traces with. When the content lambda renders, it fetches
 * the alert lambda through getDialogAlertLambda.
 */
package presentation.debug;

import kotlin.jvm.functions.Function2;

public final class FsbDialogComposables {

    public static final FsbDialogComposables instance = new FsbDialogComposables();
    private static Function2 dialogAlertLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-2135483726, false, DialogAlertLambda.instance);
    private static Function2 dialogContentLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(469832648, false, DialogContentLambda.instance);

    public final Function2 getDialogAlertLambda() {
        return dialogAlertLambda;
    }

    public final Function2 getDialogContentLambda() {
        return dialogContentLambda;
    }

}
