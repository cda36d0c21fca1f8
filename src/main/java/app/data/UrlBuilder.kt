package app.data

import android.net.Uri
import app.extensions.fillLanguage
import com.garrorio.datacomponents.android.network.home.LinkDto

/**
 * Expands a HAL link of the home documents into a URL: "{lang}" becomes the device language, a path
 * variable such as "{id}" the given parameter of its name, and a
 * query template such as "{?limit,filters}" takes the given parameters (nested maps as
 * "filters[ids]=..."); a template parameter without a value is left out.
 */
object UrlBuilder {

    private val queryTemplate = Regex("\\{\\?([^}]*)\\}")
    private val pathVariable = Regex("\\{(\\w+)\\}")

    fun buildUrl(link: LinkDto?, params: Map<String, Any?> = emptyMap()): String {
        val href = link?.href ?: throw IllegalArgumentException("link missing in home document")
        val names = queryTemplate.find(href)?.groupValues?.get(1)?.split(",").orEmpty()
        val builder = Uri.parse(href.replace(queryTemplate, "").replace(pathVariable) { params[it.groupValues[1]]?.toString() ?: it.value }.fillLanguage()).buildUpon()
        names.forEach { name -> appendParam(builder, name, params[name]) }
        return builder.build().toString()
    }

    private fun appendParam(builder: Uri.Builder, name: String, value: Any?) {
        when (value) {
            null -> Unit
            is Map<*, *> -> value.forEach { (key, nested) -> appendParam(builder, "$name[$key]", nested) }
            else -> builder.appendQueryParameter(name, value.toString())
        }
    }
}
