package explore.di

import app.notificationbanner.NotificationBannerStateMapper
import org.koin.dsl.module
import retrofit2.Retrofit
import app.lornetro.LorneTroApi
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import network.home.ScsHomeSource
import featuretoggle.FeatureToggleProvider

val exploreModule: Module = module {

    // The qualifier must match the one used for HomeUseCase (ExploreModulePending.kt), or that
    // lookup will not find this instance. Its identifier names the source whose links the web view
    // resolves for "foundation:..." (imprint, disclaimer).
    single<ScsHomeSource>(named("explore scs repository")) {
        ScsHomeSource(
            rootHomeRepository = get(),
            scsApi = { get<LorneTroApi>().getLorneTro(it.links.foundation?.href.orEmpty()) },
            identifier = "foundation"
        )
    }

    single<LorneTroApi> {
        // LorneTroApi is built on the client registered as "non auth client".
        get<Retrofit>(named("non auth client")).create(LorneTroApi::class.java)
    }

    single<FeatureToggleProvider> { FeatureToggleProvider(featureToggleRepository = get()) }

    single<NotificationBannerStateMapper> { NotificationBannerStateMapper() }
}
