/*
 * Declares one Koin module that wires the shopping list feature. Retrofit instances looked up by
 * qualifier yield the HTTP API proxies, and two qualified ScsHomeSource singletons wrap the pantry
 * and northfork home links. These feed a single ShoppingListRepositoryImpl, together with the
 * Realm data source and mappers. Every definition is single, so each is built on first request and
 * then shared. Declaration order does not matter, which is why the repository can use the URL and
 * data source defined below it.
 */
package app.shoppinglist

import app.home4.NorthforkHomeApi
import app.shoppinglist.data.ShoppingListDbMapper
import app.shoppinglist.data.ShoppingListIngredientMapper
import app.shoppinglist.data.ShoppingListLocalDataSource
import app.shoppinglist.data.ShoppingListRealmDataSource
import app.shoppinglist.data.ShoppingListRecipeMapper
import app.shoppinglist.domain.AddAdditionalItemUseCase
import app.shoppinglist.domain.AddRecipeToShoppingListUseCase
import app.shoppinglist.domain.ClearShoppingListUseCase
import app.shoppinglist.domain.DeleteAdditionalItemUseCase
import app.shoppinglist.domain.DeleteRecipeUseCase
import app.shoppinglist.domain.FlushSyncQueueUseCase
import app.shoppinglist.domain.GetShoppingListItemsUseCase
import app.shoppinglist.domain.GetShoppingListRecipesUseCase
import app.shoppinglist.domain.GetSubscriptionPlanUseCase
import app.shoppinglist.domain.ObserveShoppingListUseCase
import app.shoppinglist.domain.RemoveRecipeFromShoppingListUseCase
import app.shoppinglist.domain.SetAdditionalItemOwnedUseCase
import app.shoppinglist.domain.SetIngredientsOwnedUseCase
import app.shoppinglist.domain.ShoppingListRepository
import app.shoppinglist.domain.UpdateAdditionalItemUseCase
import app.shoppinglist.domain.UpdateShoppingListRecipeUseCase
import app.shoppinglist.domain.ValidateShoppingListUseCase
import app.shoppinglist.mapping.AdditionalItemMapper
import app.shoppinglist.mapping.NorthforkOrderApi
import app.shoppinglist.mapping.ShoppingListApi
import app.shoppinglist.mapping.ShoppingListRepositoryImpl
import app.shoppinglist.mapping.WhiskOrderApi
import app.data.market.LocaleMarketCountryRepository
import app.data.market.MarketCountryRepository
import com.garrorio.evromex.R
import network.home.ScsHomeSource
import home.remote.LorneTroService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import retrofit2.Retrofit

/**
 * Each repository is registered under its own qualifier because both share the ScsHomeSource type;
 * ShoppingListRepositoryImpl resolves them by these exact names, so renaming one here means renaming it
 * there too.
 */
val koinModule = org.koin.dsl.module {
    // The scsApi lambda calls get() each time it runs, not when the source is constructed, so
    // LorneTroService is resolved at the first pantry fetch. A missing pantry link passes a null
    // href to fetchLorneTro.
    single<ScsHomeSource>(named("pantry scs repository")) {
        ScsHomeSource(
            rootHomeRepository = get(),
            scsApi = { dto ->
                val client: LorneTroService = get()
                client.fetchLorneTro(dto.links.pantry?.href)
            },
            "pantry"
        )
    }
    // Same shape as the pantry source, but the fetch goes through NorthforkHomeApi using the
    // northfork link, and the last argument tags the source "northfork".
    single<ScsHomeSource>(named("northfork scs repository")) {
        ScsHomeSource(
            rootHomeRepository = get(),
            scsApi = { dto ->
                val client: NorthforkHomeApi = get()
                client.fetchLorneTro(dto.links.northfork?.href)
            },
            "northfork"
        )
    }
    // Every API here except ShoppingListApi is built from the "non auth client" Retrofit instance;
    // only ShoppingListApi uses "auth client".
    single<LorneTroService> {
        // Retrofit's create returns a runtime proxy for the interface. A Retrofit must be
        // registered under exactly "non auth client", or resolution fails when this service is
        // first requested.
        get<Retrofit>(named("non auth client")).create(LorneTroService::class.java)
    }
    single<NorthforkHomeApi> {
        get<Retrofit>(named("non auth client")).create(NorthforkHomeApi::class.java)
    }
    single {
        // With no explicit type, this is bound as ShoppingListApi, the type create returns, which
        // is what api = get() in the repository receives.
        get<Retrofit>(named("auth client")).create(ShoppingListApi::class.java)
    }
    single {
        get<Retrofit>(named("non auth client")).create(WhiskOrderApi::class.java)
    }
    single {
        get<Retrofit>(named("non auth client")).create(NorthforkOrderApi::class.java)
    }
    // Bound as ShoppingListRepository only, so every use case below that asks for a repository
    // shares this single instance.
    single<ShoppingListRepository> {
        // Each get() here resolves by the constructor parameter's type, except the three named
        // lookups, whose strings must match the qualifiers declared in this module. A mismatch
        // fails at first resolution rather than at startup.
        ShoppingListRepositoryImpl(
            api = get(),
            whiskApi = get(),
            northforkApi = get(),
            homeRepository = get(named("pantry scs repository")),
            northforkHomeRepository = get(named("northfork scs repository")),
            orderIngredientWithServiceWhiskUrl = get(named("whisk order ingredients url")),
            marketCountryRepository = get(),
            dbDataSource = get(),
            mapper = get(),
            additionalItemMapper = get(),
            eventTracker = get()
        )
    }
    single { ObserveShoppingListUseCase(repository = get()) }
    single { ValidateShoppingListUseCase(repository = get()) }
    single { GetShoppingListRecipesUseCase(repository = get()) }
    single { AddAdditionalItemUseCase(repository = get()) }
    single { ClearShoppingListUseCase(repository = get()) }
    // The only use case in this module not built on ShoppingListRepository; it takes a feature
    // toggle repository instead.
    single { GetSubscriptionPlanUseCase(featureToggleRepository = get()) }
    single { GetShoppingListItemsUseCase(repository = get()) }

    // The URL is read on first lookup and then kept for the life of the container; the system
    // property evromex.whisk.url points it at another shop (the backend stand-in's).
    single<String>(named("whisk order ingredients url")) {
        // System.getProperty returns null when the property is unset, making the string resource
        // the default. androidContext() throws if the container was started without an Android
        // context.
        System.getProperty("evromex.whisk.url") ?: androidContext().resources.getString(R.string.whisk_order_ingredients_url)
    }
    // Registered as ShoppingListLocalDataSource only. A request for ShoppingListRealmDataSource by
    // its own type will not resolve.
    single<ShoppingListLocalDataSource> {
        ShoppingListRealmDataSource(
            realmProvider = get(),
            shoppingListDbToShoppingListMapper = get(),
            shoppingListToShoppingListDbMapper = get(),
            shoppingListIngredientDbMapper = get(),
            additionalItemDbMapper = get(),
            recipeDbMapper = get()
        )
    }
    // The mapping and data packages each have a ShoppingListMapper and an AdditionalItemMapper.
    // The full package names keep them apart, and Koin registers each as its own type.
    single { app.shoppinglist.mapping.ShoppingListMapper() }
    single { AdditionalItemMapper() }
    single { ShoppingListDbMapper() }
    single { app.shoppinglist.data.ShoppingListMapper() }
    single { AddRecipeToShoppingListUseCase(repository = get()) }
    single { FlushSyncQueueUseCase(repository = get()) }
    // Bound to the interface so that marketCountryRepository = get() in the repository receives
    // this locale-based implementation.
    single<MarketCountryRepository> { LocaleMarketCountryRepository() }
    single { SetIngredientsOwnedUseCase(repository = get()) }
    single { SetAdditionalItemOwnedUseCase(repository = get()) }
    single { DeleteAdditionalItemUseCase(repository = get()) }
    single { UpdateAdditionalItemUseCase(repository = get()) }
    single { DeleteRecipeUseCase(repository = get()) }
    single { RemoveRecipeFromShoppingListUseCase(repository = get()) }
    single { UpdateShoppingListRecipeUseCase(repository = get()) }
    // This is the data-package AdditionalItemMapper, separate from the mapping-package one
    // registered above; each get() picks between them by parameter type.
    single { app.shoppinglist.data.AdditionalItemMapper() }
    single { ShoppingListIngredientMapper() }
    single { ShoppingListRecipeMapper() }
}
