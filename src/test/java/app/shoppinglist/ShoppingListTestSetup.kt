package app.shoppinglist

import app.analytics.EventLogger
import app.data.RealmFactory
import app.data.RealmProvider
import app.data.RealmSourceImpl
import backend.BackendStandIn
import com.evromex.android.foundation.data.home.RootHomeDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.rxjava3.core.Single
import io.realm.RealmConfiguration
import network.home.HomeDocumentSource
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url
import java.lang.reflect.Proxy

/**
 * Empties the pantry of the backend stand-in and gives Koin what other parts of the program
 * provide to the shopping list (home document, HTTP clients, Realm, logging).
 */
object ShoppingListTestSetup {
    private interface RootDocumentApi {
        @GET
        fun fetchRoot(@Url url: String): Single<RootHomeDto>
    }

    fun start(backend: BackendStandIn) {
        val pantry = backend.state("pantry")
        app.start.AppHost.startBackend()
        listOf("recipes", "additionalItems", "orders", "whiskOrders").forEach { (pantry[it] as MutableList<*>).clear() }
        val retrofit = Retrofit.Builder()
            .baseUrl(backend.baseUrl() + "/")
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
        loadKoinModules(module {
            single(named("auth client")) { retrofit }
            single(named("non auth client")) { retrofit }
            single<HomeDocumentSource> {
                object : HomeDocumentSource {
                    override fun loadDocument() =
                        retrofit.create(RootDocumentApi::class.java).fetchRoot(backend.baseUrl() + "/.well-known/mobile-home")
                }
            }
            single<RealmProvider> { RealmSourceImpl(RealmFactory(RealmConfiguration.Builder().schemaVersion(47).build())) }
            single<EventLogger> {
                Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventLogger::class.java)) { _, _, _ -> null } as EventLogger
            }
        })
    }
}
