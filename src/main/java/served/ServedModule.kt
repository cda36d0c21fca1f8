/*
 * A Koin module that wires the served feed. HomeService and ServedApi are both built from the
 * Retrofit named "non auth client". ServedRepository joins the API, the named ScsHomeSource and a
 * ServedItemMapper. The services, the source, the repository and the bitmap store are shared
 * singles. The items loader, the card mapper and the presenter are new on each injection.
 */
package served

import app.network.ServedItemsLoader
import app.network.home.HomeService
import com.evromex.android.foundation.data.served.ServedItemMapper
import com.evromex.android.foundation.presentation.served.ServedCardMapper
import image.BitmapContentResolverRepository
import imageupload.BitmapResultMapper
import imageupload.BitmapTransformer
import network.home.ScsHomeSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import served.presentation.ServedPresenter

/**
 * The served feed: its home document (rel tmde2:evromex-served), its data call, the card mapping,
 * the screen's presenter and the bitmap store that writes a shared card.
 */
val servedModule = module {
    single<HomeService> { get<Retrofit>(named("non auth client")).create(HomeService::class.java) }
    single<ScsHomeSource>(named("served scs repository")) {
        // The lambda fetches the home document at the evromexServed link. When that link is
        // absent, fetchHome is called with an empty string.
        ScsHomeSource(get(), { get<HomeService>().fetchHome(it.links.evromexServed?.href.orEmpty()) }, "served")
    }
    single<ServedApi> { get<Retrofit>(named("non auth client")).create(ServedApi::class.java) }
    single { ServedRepository(get(), get(named("served scs repository")), ServedItemMapper()) }
    factory { ServedItemsLoader(get<ServedRepository>(), get()) }
    factory { ServedCardMapper(get(named("imageSize")), get()) }
    // Bound under the BitmapContentResolverRepository type, so consumers asking for that type get
    // a BitmapTransformer built on the application context.
    single<BitmapContentResolverRepository> { BitmapTransformer(androidContext(), BitmapResultMapper()) }
    // params.get() takes the first parameter passed at injection, and the other four come from the
    // graph. Injecting ServedPresenter therefore needs one parameter.
    factory { params -> ServedPresenter(params.get(), get(), get(), get(), get()) }
}
