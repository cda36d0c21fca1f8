package app.codec

import Fg.b_2

class WidgetConfigToggle (
    private val widgetConfigRepository: CodecFactory) {

    fun setWidgetEnabled(enabled: Boolean): b_2 {
        // The flag goes to createDecoder unchanged, and its b_2 is returned as is.
        return widgetConfigRepository.createDecoder(enabled)
    }
}
