/*
 * Holds the three buttons-screen composable lambdas as static fields, each built once by
 * composableLambdaInstance with the same key that its body passes to traceEventStart, and with the
 * false flag. The getters return these shared objects; the content lambda renders the preview
 * lambda, which renders the dialog lambda.
 */
package presentation.debug;

import kotlin.jvm.functions.Function2;

public final class FsbButtonsComposables {

    public static final FsbButtonsComposables instance = new FsbButtonsComposables();
    private static Function2 dialogLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(246091237, false, ButtonsDialogLambda.instance);
    private static Function2 previewLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1898582368, false, ButtonsPreviewLambda.instance);
    private static Function2 contentLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2139486774, false, ButtonsContentLambda.instance);

    public final Function2 getPreviewLambda() {
        return previewLambda;
    }

    public final Function2 getContentLambda() {
        return contentLambda;
    }

    public final Function2 getDialogLambda() {
        return dialogLambda;
    }

}
