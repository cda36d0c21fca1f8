/*
 * Two-argument function that casts both arguments and passes them to AppModules.initDependencies,
 * returning null.
 */
package app.di4;

import kotlin.jvm.functions.Function2;

public final class CallbackAdapter implements Function2 {

    @Override
    public final Object invoke(Object scope, Object parameters) {
        AppModules.initDependencies((li.a_2) scope,
                (ii.a_2) parameters);
        return null;
    }

}
