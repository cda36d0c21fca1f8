/*
 * Reads the boolean from the provider's ensureLocale stream and emits its negation, so true
 * becomes false and false becomes true.
 */
package app.data.config

import app.home.status.DataSourceProvider
import io.reactivex.rxjava3.functions.Function

class NegateBooleanUseCase internal constructor(
    private val repository: DataSourceProvider
) {
    fun getNegatedFlag() = repository.ensureLocale().map(Negation())

    private class Negation : Function<Boolean, Boolean> {
        override fun apply(t: Boolean) = !t
    }
}
