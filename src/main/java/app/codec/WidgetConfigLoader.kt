/*
 * Returns whatever createEncoder gives from the injected CodecFactory, unchanged.
 */
package app.codec

class WidgetConfigLoader(
    private val widgetConfigRepository: CodecFactory
) {

    fun getWidgetConfig() = widgetConfigRepository.createEncoder()
}
