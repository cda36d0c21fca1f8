/*
 * Assembles the network layer: an OkHttpClient with a 10 MiB disk cache, optional minute-based
 * timeouts, an optional authenticator and caller-supplied interceptors, plus a Retrofit that sends
 * through a given client. ScsDtoAdapter reads ScsDto in two passes, mapping the whole object with
 * the default adapter and then adding each top-level entry that holds an "href" key to the DTO's
 * link map.
 */
package network.home

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.ScsDto
import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object NetworkModule2 {
    fun buildRetrofit(
      baseUrl: String,
      client: OkHttpClient,
      jsonParser: Moshi,
      callAdapterFactory: CallAdapter.Factory
    ): Retrofit {
        // Retrofit asks converter factories in order, so String and primitive bodies go to the
        // scalars converter and everything else falls through to Moshi.
        return Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(jsonParser))
            .addCallAdapterFactory(callAdapterFactory)
            .build()
    }

    /**
     * Creates a 10 MiB HTTP cache in the app's cache directory.
     *
     */
    fun createHttpCache(context: Context): Cache {
        return Cache(context.cacheDir, 10 * 1024 * 1024L)
    }

    /**
     * Create the OkHttpClient with the provided config objects.
     *
     */
    fun buildOkHttpClient(authRepositoryConfig: Authenticator?, context: Context, timeout: Long?, interceptors: List<Interceptor>, networkInterceptors: List<Interceptor>): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .cache(createHttpCache(context))
        // One value sets connect, read and write timeouts in minutes; null keeps OkHttp's
        // defaults.
        if (timeout != null) {
            builder.connectTimeout(timeout, TimeUnit.MINUTES)
                .readTimeout(timeout, TimeUnit.MINUTES)
                .writeTimeout(timeout, TimeUnit.MINUTES)
        }
        if (authRepositoryConfig != null) {
            builder.authenticator(authRepositoryConfig)
        }
        // Application interceptors see every call, cached answers too; network interceptors run
        // only when a request reaches the network.
        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }
        for (interceptor in networkInterceptors) {
            builder.addNetworkInterceptor(interceptor)
        }
        return builder.build()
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
            // The generic value can be fed to both adapters; a body that is not a JSON object,
            // null included, throws at this cast.
            val jsonMap = reader.readJsonValue() as Map<String, Any>
            val scsDto = defaultAdapter.fromJsonValue(jsonMap) ?: return null
            for (key in jsonMap.keys) {
                val value = jsonMap[key]
                if (value is Map<*, *>) {
                    // Example: {"self":{"href":"/a"},"meta":{"n":1}} adds only "self" to linkMap;
                    // deeper levels are not scanned.
                    if (value.containsKey("href")) {
                        (scsDto.linkMap as MutableMap<String, Any?>)[key] = linkAdapter.fromJsonValue(value)
                    }
                }
            }
            return scsDto
        }
    }
}
