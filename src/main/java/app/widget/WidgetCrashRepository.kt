/*
 * Keeps a widget-crash flag as a string in the key-value repository: createEncoder reads it and
 * createDecoder writes it.
 */
package app.widget

import app.codec.CodecFactory
import app.repository.KeyValueRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class WidgetCrashRepository (
    private val keyValueRepository: KeyValueRepository,
) : CodecFactory {

    private val shouldCrash: Single<Boolean>
        get() = Single.fromCallable { keyValueRepository.getString(WIDGET_CRASH_KEY, "false").toBoolean() }

    override fun createEncoder(): Single<Boolean> {
        return shouldCrash
    }

    override fun createDecoder(shouldCrash: Boolean): Completable {
        return keyValueRepository.insert(WIDGET_CRASH_KEY, shouldCrash.toString())
    }

    companion object {
        private const val WIDGET_CRASH_KEY = "should widget crash"
    }
}
