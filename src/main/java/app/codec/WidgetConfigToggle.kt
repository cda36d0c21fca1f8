package app.codec

import io.reactivex.rxjava3.core.Completable

class WidgetConfigToggle (
    private val widgetConfigRepository: CodecFactory) {

    fun setWidgetEnabled(enabled: Boolean): Completable {
        // The flag goes to createDecoder unchanged, and its Completable is returned as is.
        return widgetConfigRepository.createDecoder(enabled)
    }
}
