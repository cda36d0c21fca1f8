package network.home

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.ScsDto
import java.util.concurrent.TimeUnit
import rh.A_2
import rh.b_2
import rh.c_2
import rh.w_2
import wi.e_2
import wi.y_2
import yi.a_2
import zi.k_2

object NetworkModule2 {
    fun buildRetrofit(
      baseUrl: String,
      client: A_2,
      jsonParser: Moshi,
      callAdapterFactory: e_2.a_2
    ): y_2 {
        return y_2.b_2()
            .g(client)
            .c(baseUrl)
            .b(k_2.f())
            .b(a_2.f(jsonParser))
            .a(callAdapterFactory)
            .e()
    }

    /**
     * Creates a 10 MiB HTTP cache in the app's cache directory.
     *
     */
    fun createHttpCache(context: Context): c_2 {
        // 10 * 1024 * 1024L is 10,485,760 bytes; the L suffix makes the product a Long.
        return c_2(context.cacheDir, 10 * 1024 * 1024L)
    }

    /**
     * Create the OkHttpClient with the provided config objects.
     *
     */
    fun buildOkHttpClient(authRepositoryConfig: b_2?, context: Context, timeout: Long?, interceptors: List<w_2>, networkInterceptors: List<w_2>): A_2 {
        val builder = A_2.a_2()
            .e(createHttpCache(context))
        // One timeout value, in minutes, is applied to three settings; null leaves the builder
        // defaults.
        if (timeout != null) {
            builder.g(timeout, TimeUnit.MINUTES)
                .O(timeout, TimeUnit.MINUTES)
                .Q(timeout, TimeUnit.MINUTES)
        }
        if (authRepositoryConfig != null) {
            builder.c(authRepositoryConfig)
        }
        // Interceptors are added in list order, and the two lists go through separate builder
        // methods.
        for (interceptor in interceptors) {
            builder.a(interceptor)
        }
        for (interceptor in networkInterceptors) {
            builder.b(interceptor)
        }
        return builder.d()
    }

    /**
     * Moshi adapter that fills the link map of [ScsDto] from the entries that hold an
     * "href" key.
     *
     */
    class ScsDtoAdapter(private var defaultAdapter: JsonAdapter<ScsDto>, private var linkAdapter: JsonAdapter<*>) :
        JsonAdapter<ScsDto>() {
        override fun toJson(writer: JsonWriter, value: ScsDto?) {
            throw NotImplementedError()
        }

        override fun fromJson(reader: JsonReader): ScsDto? {
            // The whole object is read into a map first so it can be walked twice; a non-object
            // top level fails this cast.
            val jsonMap = reader.C0() as Map<String, Any>
            // When the default adapter yields null, no link scan happens and null is returned.
            val scsDto = defaultAdapter.d(jsonMap) ?: return null
            for (key in jsonMap.keys) {
                val value = jsonMap[key]
                if (value is Map<*, *>) {
                    // Only nested objects holding "href" are stored, keyed by their field name.
                    if (value.containsKey("href")) {
                        (scsDto.linkMap as MutableMap<String, Any?>)[key] = linkAdapter.d(value)
                    }
                }
            }
            return scsDto
        }
    }
}
