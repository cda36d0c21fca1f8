/*
 * Registers the Koin definitions for the HTTP stack: one shared Moshi, four OkHttp clients that
 * differ in the interceptors they carry, a Retrofit for each client, and the singletons those
 * builders pull in. Clients and Retrofits are paired by the same string qualifier, and the cache
 * cleaners reuse two of those clients. Koin creates each single on first lookup and reuses it
 * afterwards, so every client shares the same interceptor, authenticator and Moshi instances.
 */
package app.di3

import app.account.auth.BasicAuthInterceptor
import app.account.auth.BearerAuthInterceptor
import adapter.ApiAdapterFactory
import android.content.Context
import app.auth.AccessTokenRepository
import app.auth.TokenAuthenticator
import app.data.config.UserStore
import network.home.NetworkModule2
import com.squareup.moshi.Moshi
import app.data.ApiErrorMapper
import app.data.HttpCacheCleaner
import app.data.MoshiFactory
import network.LanguageHeaderInterceptor
import network.NetworkMonitorInterceptor
import network.SafeguardCookieInterceptor
import network.SignatureInterceptor
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.CallAdapter
import retrofit2.Retrofit
import app.retry.CacheInterface

val networkModule: Module = module {

    // This is the one Moshi instance that every Retrofit below receives as its JSON parser.
    single {
        MoshiFactory.createMoshi()
    }

    // The session's token store (the auth module's AccessTokenRepository) refreshes the token for
    // the authenticator below.
    single<UserStore> { get<AccessTokenRepository>() }

    // One Authenticator is shared by three clients; the non auth client passes null instead. Its
    // constructor arguments are resolved by type from definitions in other modules.
    single<Authenticator> {
        TokenAuthenticator(
            tokenRefreshRepository = get(),
            accountManagerRepository = get(),
            featureToggleRepository = get(),
            logoutExecutor = get(),
            context = get(),
            eventTracker = get()
        )
    }

    // Differs from the signin client by carrying SafeguardCookieInterceptor and
    // BearerAuthInterceptor in place of the language, signature and basic-auth interceptors.
    single<OkHttpClient>(named("auth client")) {
        val tokenAuthenticator: Authenticator = get()
        val context: Context = get()
        val interceptors: List<Interceptor> = listOf(
            get<HttpLoggingInterceptor>(),
            get<SafeguardCookieInterceptor>(),
            get<BearerAuthInterceptor>(),
            get<NetworkMonitorInterceptor>()
        )
        NetworkModule2.buildOkHttpClient(
            authRepositoryConfig = tokenAuthenticator,
            context = context,
            timeout = null,
            networkInterceptors = interceptors,
            interceptors = emptyList()
        )
    }

    // This sign-in client uses BasicAuthInterceptor rather than the bearer one and adds the
    // language and signature interceptors, while still getting the shared authenticator.
    single<OkHttpClient>(named("signin auth client")) {
        val tokenAuthenticator: Authenticator = get()
        val context: Context = get()
        val interceptors: List<Interceptor> = listOf(
            get<HttpLoggingInterceptor>(),
            get<LanguageHeaderInterceptor>(),
            get<SignatureInterceptor>(),
            get<BasicAuthInterceptor>(),
            get<NetworkMonitorInterceptor>()
        )
        NetworkModule2.buildOkHttpClient(
            authRepositoryConfig = tokenAuthenticator,
            context = context,
            timeout = null,
            networkInterceptors = interceptors,
            interceptors = emptyList()
        )
    }

    single<OkHttpClient>(named("api auth client")) {
        val tokenAuthenticator: Authenticator = get()
        val context: Context = get()
        val interceptors: List<Interceptor> = listOf(
            get<HttpLoggingInterceptor>(),
            get<LanguageHeaderInterceptor>(),
            get<BearerAuthInterceptor>(),
            get<NetworkMonitorInterceptor>()
        )
        // This list is passed below as the interceptors argument, so SignatureInterceptor is the
        // only entry there, while the other four go to networkInterceptors.
        val networkInterceptors: List<Interceptor> = listOf(
            get<SignatureInterceptor>()
        )
        NetworkModule2.buildOkHttpClient(
            authRepositoryConfig = tokenAuthenticator,
            context = context,
            timeout = null,
            networkInterceptors = interceptors,
            interceptors = networkInterceptors
        )
    }

    // There is no authenticator and no auth header interceptor here, but anonymous calls still
    // pass through the cookie and monitor interceptors.
    single<OkHttpClient>(named("non auth client")) {
        val context: Context = get()
        val interceptors: List<Interceptor> = listOf(
            get<HttpLoggingInterceptor>(),
            get<SafeguardCookieInterceptor>(),
            get<NetworkMonitorInterceptor>()
        )
        NetworkModule2.buildOkHttpClient(
            authRepositoryConfig = null,
            context = context,
            timeout = null,
            networkInterceptors = interceptors,
            interceptors = emptyList()
        )
    }

    // The qualifier string must match the client's exactly, or Koin fails at lookup because it
    // finds no definition for that name.
    single<Retrofit>(named("auth client")) {
        val client = get<OkHttpClient>(named("auth client"))
        val moshi = get<Moshi>()
        NetworkModule2.buildRetrofit(
            baseUrl = "https://127.0.0.1",
            client = client,
            jsonParser = moshi,
            callAdapterFactory = get<CallAdapter.Factory>()
        )
    }

    single<Retrofit>(named("signin auth client")) {
        val client = get<OkHttpClient>(named("signin auth client"))
        val moshi = get<Moshi>()
        NetworkModule2.buildRetrofit(
            baseUrl = "https://127.0.0.1",
            client = client,
            jsonParser = moshi,
            callAdapterFactory = get<CallAdapter.Factory>()
        )
    }

    single<Retrofit>(named("api auth client")) {
        val client = get<OkHttpClient>(named("api auth client"))
        val moshi = get<Moshi>()
        NetworkModule2.buildRetrofit(
            baseUrl = "https://127.0.0.1",
            client = client,
            jsonParser = moshi,
            callAdapterFactory = get<CallAdapter.Factory>()
        )
    }

    // All four Retrofits share the same base URL, Moshi and CallAdapter.Factory, so only the
    // client differs between them.
    single<Retrofit>(named("non auth client")) {
        val client = get<OkHttpClient>(named("non auth client"))
        val moshi = get<Moshi>()
        NetworkModule2.buildRetrofit(
            baseUrl = "https://127.0.0.1",
            client = client,
            jsonParser = moshi,
            callAdapterFactory = get<CallAdapter.Factory>()
        )
    }

    // With level NONE, the logging interceptor in every client writes nothing, and changing the
    // level here affects all four clients at once.
    single {
        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    single {
        SafeguardCookieInterceptor(get())
    }

    single {
        LanguageHeaderInterceptor(get())
    }

    single {
        SignatureInterceptor(get())
    }

    // One monitor instance is shared by all four clients and by the CacheInterface binding below.
    single {
        NetworkMonitorInterceptor(get())
    }

    // The network monitor singleton is also exposed through its interface
    single<CacheInterface> {
        get<NetworkMonitorInterceptor>()
    }

    // Every Retrofit above takes this same factory instance.
    single<CallAdapter.Factory> {
        ApiAdapterFactory.create(get())
    }

    single {
        ApiErrorMapper()
    }

    // Only the non auth and auth clients get a cleaner. Both cleaners have the type
    // HttpCacheCleaner, so callers must ask for one with the matching qualifier.
    single(named("non auth client")) {
        HttpCacheCleaner(get<OkHttpClient>(named("non auth client")))
    }

    single(named("auth client")) {
        HttpCacheCleaner(get<OkHttpClient>(named("auth client")))
    }
}
