package app.shoppinglist

import app.home.status.LocalDataSource
import app.home4.NorthforkHttpApi
import app.shoppinglist.data.CartStore
import app.shoppinglist.data.ConsentStore
import app.shoppinglist.data.LocaleStore
import app.shoppinglist.data.OrderRepositoryImpl
import app.shoppinglist.data.SessionStore
import app.shoppinglist.data.UserStore
import app.shoppinglist.data.WhiskOrderData
import app.shoppinglist.domain.AccountDataSource
import app.shoppinglist.domain.AccountRepository
import app.shoppinglist.domain.ApiClient
import app.shoppinglist.domain.BasketDataSource
import app.shoppinglist.domain.BasketRepository
import app.shoppinglist.domain.CatalogDataSource
import app.shoppinglist.domain.CatalogRepository
import app.shoppinglist.domain.DeliveryRepository
import app.shoppinglist.domain.FavoritesDataSource
import app.shoppinglist.domain.FavoritesRepository
import app.shoppinglist.domain.IngredientsSource
import app.shoppinglist.domain.OrderRepository
import app.shoppinglist.domain.RecipeApi
import app.shoppinglist.domain.RecipeDataSource
import app.shoppinglist.domain.RecipeRepository
import app.shoppinglist.domain.SettingsDataSource
import app.shoppinglist.domain.SettingsRepository
import app.shoppinglist.mapping.AuthApi
import app.shoppinglist.mapping.CartHelper
import app.shoppinglist.mapping.CartMapper
import app.shoppinglist.mapping.IngredientsUseCase
import app.shoppinglist.mapping.NonAuthCatalogApi
import app.shoppinglist.mapping.NonAuthSettingsApi
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import network.home.ScsRepository
import home.remote.NonAuthHttpApi
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import retrofit2.Retrofit

/**
 * Each repository is registered under its own qualifier because both share the ScsRepository type;
 * IngredientsUseCase resolves them by these exact names, so renaming one here means renaming it
 * there too.
 */
val koinModule = org.koin.dsl.module {
    // The HTTP client is looked up inside the lambda, so it is resolved when a link is mapped, not
    // when the repository is built. A missing pantry link passes a null href on unchanged.
    single<ScsRepository>(named("pantry scs repository")) {
        ScsRepository(
            homeDocumentSource = get(),
            mapNavigationLinkFromDocument = { dto ->
                val client: NonAuthHttpApi = get()
                client.fetchLorneTro(dto.links.pantry?.href)
            },
            "pantry"
        )
    }
    // Same shape as the pantry entry, but it reads the northfork link and calls the northfork
    // client.
    single<ScsRepository>(named("northfork scs repository")) {
        ScsRepository(
            homeDocumentSource = get(),
            mapNavigationLinkFromDocument = { dto ->
                val client: NorthforkHttpApi = get()
                client.fetchLorneTro(dto.links.northfork?.href)
            },
            "northfork"
        )
    }
    // Every API here except AuthApi is built from the "non auth client" Retrofit instance; only
    // AuthApi uses "auth client".
    single<NonAuthHttpApi> {
        get<Retrofit>(named("non auth client")).create(NonAuthHttpApi::class.java)
    }
    single<NorthforkHttpApi> {
        get<Retrofit>(named("non auth client")).create(NorthforkHttpApi::class.java)
    }
    single {
        get<Retrofit>(named("auth client")).create(AuthApi::class.java)
    }
    single {
        get<Retrofit>(named("non auth client")).create(NonAuthSettingsApi::class.java)
    }
    single {
        get<Retrofit>(named("non auth client")).create(NonAuthCatalogApi::class.java)
    }
    // Bound as ApiClient only, so every data source and repository below that asks for apiClient
    // shares this single instance.
    single<ApiClient> {
        IngredientsUseCase(
            authApi = get(),
            nonAuthSettingsApi = get(),
            nonAuthCatalogApi = get(),
            pantryScsRepository = get(named("pantry scs repository")),
            northforkScsRepository = get(named("northfork scs repository")),
            whiskOrderIngredientsUrl = get(named("whisk order ingredients url")),
            appConfig = get(),
            whiskOrderData = get(),
            cartMapper = get(),
            cartHelper = get(),
            localeProvider = get()
        )
    }
    single { IngredientsSource(apiClient = get()) }
    single { CatalogDataSource(apiClient = get()) }
    single { FavoritesDataSource(apiClient = get()) }
    single { ShoppingListSyncReceiver(get(), get()) }
    single { AccountRepository(apiClient = get()) }
    single { FavoritesRepository(apiClient = get()) }
    single { RecipeRepository(apiClient = get()) }
    // The destructuring order (BasketParams, then MvpActivity) must match the parametersOf order
    // in every caller.
    factory<ShoppingListPresenterContract> { (params: BasketParams, activity: MvpActivity) ->
        ShoppingListPresenter(
            settingsDataSource = get(),
            recipeRepository = get(),
            catalogDataSource = get(),
            favoritesDataSource = get(),
            recipeApi = get(),
            favoritesRepository = get(),
            itemMapper2 = get(),
            itemMapper = get(),
            formatter = get(),
            params = params,
            activity = activity
        )
    }
    single { RecipeApi(apiClient = get()) }
    // The contract is requested with parametersOf(params, activity) in that order, so
    // ShoppingListPresenter2 creates and holds its own ShoppingListPresenter. It is a factory, so
    // every lookup gets a new one.
    factory { (params: BasketParams, activity: MvpActivity) ->
        ShoppingListPresenter2(
            basketParams = params,
            settingsDataSource = get(),
            shoppingListPresenterContract = get { parametersOf(params, activity) },
            activityViewModelStoreOwner = get { parametersOf(activity) },
            accountRepository = get()
        )
    }
    // deliveryViewModel is a factory too, so each presenter gets its own DeliveryViewModel built
    // from the OrderParams passed here.
    factory { (orderParams: OrderParams, activity: MvpActivity) ->
        ShoppingListByCategoryPresenter(
            itemMapper = get(),
            deliveryViewModel = get() { parametersOf(orderParams) },
            activityViewModelStoreOwner = get { parametersOf(activity) })
    }
    factory { (orderParams: OrderParams, activity: MvpActivity) ->
        ShoppingListByRecipePresenter(
            catalogDataSource = get(),
            orderDataSource = get(),
            basketDataSource = get(),
            itemMapper = get(),
            itemMapper2 = get(),
            deliveryViewModel = get { parametersOf(orderParams) },
            activityViewModelStoreOwner = get { parametersOf(activity) }
        )
    }
    factory { (orderParams: OrderParams) ->
        DeliveryViewModel(
            settingsRepository = get(),
            settingsDataSource = get(),
            deliveryRepository = get(),
            basketRepository = get(),
            accountDataSource = get(),
            recipeDataSource = get(),
            ingredientItemMapper = get(),
            ingredientItemRenamer = get(),
            orderParams = orderParams
        )
    }

    // The URL is read from resources on first lookup and then kept for the life of the container.
    single<String>(named("whisk order ingredients url")) {
        androidContext().resources.getString(R.string.whisk_order_ingredients_url)
    }
    // Registered as WhiskOrderData only. A request for OrderRepositoryImpl by its own type will
    // not resolve.
    single<WhiskOrderData> {
        OrderRepositoryImpl(
            httpClient = get(),
            sessionStore = get(),
            userStore = get(),
            consentStore = get(),
            cartStore = get(),
            localeStore = get()
        )
    }
    single { CartMapper(get()) }
    single { CartHelper() }
    single { SessionStore() }
    single { UserStore() }
    single { SettingsDataSource(apiClient = get()) }
    single { SettingsRepository(apiClient = get()) }
    single { ShoppingListMapper(imageSize = get(named("imageSize"))) }
    single { LocalDataSource(db = get()) }
    single { ShoppingListHtmlFormatter(context = get(), localDataSource = get()) }
    single { ShoppingListMapper2(context = get(), localDataSource = get()) }
    single { DeliveryRepository(apiClient = get()) }
    single { BasketRepository(apiClient = get()) }
    single { AccountDataSource(apiClient = get()) }
    single { RecipeDataSource(apiClient = get()) }
    single { CatalogRepository(apiClient = get()) }
    single { OrderRepository(apiClient = get()) }
    single { BasketDataSource(apiClient = get()) }
    single { IngredientItemMapper() }
    single { IngredientItemRenamer() }
    single { CartStore() }
    single { ConsentStore() }
    single { ShoppingListItemMapper() }
    single { LocaleStore() }
}
