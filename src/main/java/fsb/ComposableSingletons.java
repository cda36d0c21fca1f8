package fsb;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Each lambda is wrapped once by composableLambdaInstance under a fixed key and kept static, so the same instance is
 * reused. Each key must match the one in that lambda's trace call.
 */
public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    private static Function2 fsbButtonLambda522 = ComposableLambdaKt.composableLambdaInstance(-1744419259, false, Lambda522.INSTANCE);
    private static Function2 fsbButtonLambda505 = ComposableLambdaKt.composableLambdaInstance(-97710769, false, Lambda505.INSTANCE);
    private static Function2 fsbButtonLambda532 = ComposableLambdaKt.composableLambdaInstance(1310419964, false, Lambda532.INSTANCE);
    private static Function2 fsbButtonLambda157 = ComposableLambdaKt.composableLambdaInstance(-1565981356, false, Lambda157.INSTANCE);

    public final Function2 getLambda157$fscomponents_android_release() {
        return fsbButtonLambda157;
    }

    public final Function2 getLambda505$fscomponents_android_release() {
        return fsbButtonLambda505;
    }

    public final Function2 getLambda522$fscomponents_android_release() {
        return fsbButtonLambda522;
    }

    public final Function2 getLambda532$fscomponents_android_release() {
        return fsbButtonLambda532;
    }
}
