/*
 * Returns JSON-ready values unchanged; anything else is serialized with Moshi by runtime class and
 * parsed into a JSONObject.
 */
package app.ui.extensions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.json.JSONObject

fun Any.toJsonCompatible(moshi: Moshi): Any = when (this) {
    is JSONObject -> this
    is String, is Number -> this
    is Boolean -> this
    else -> {
        val mapAdapter: JsonAdapter<Any> = moshi.adapter(this.javaClass)
        JSONObject(mapAdapter.toJson(this))
    }
}
