package adapter

import app.data.ApiErrorMapper
import app.extensions.mapCallErrors
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

/**
 * The call adapters of the app's Retrofit clients: RxJava 3's, whose Single, Completable and Maybe
 * fail with the [ApiErrorMapper]'s error in place of the raw one.
 */
object ApiAdapterFactory {

    fun create(errorMapper: ApiErrorMapper): CallAdapter.Factory = object : CallAdapter.Factory() {
        private val rxJavaFactory = RxJava3CallAdapterFactory.create()

        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            @Suppress("UNCHECKED_CAST")
            val adapter = rxJavaFactory.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
            return object : CallAdapter<Any, Any> {
                override fun responseType(): Type = adapter.responseType()

                override fun adapt(call: Call<Any>): Any = adapter.mapCallErrors(call) { errorMapper.map(it) }
            }
        }
    }
}
