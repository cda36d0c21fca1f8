/*
 * Registers the Koin definitions that wire the meal planner, its recommendations and several
 * screen presenters. Retrofit APIs, mappers, data sources and use cases are singles, so one
 * PlannerRepositoryContract instance backs every planner use case. Presenters are factories: each
 * request builds a new presenter from the view and activity the caller passes with parametersOf,
 * in the order the lambda destructures them. Named qualifiers separate values of the same type, so
 * a get must use the exact qualifier string of its definition.
 */
package app.di

import android.content.Context
import app.data.CalendarProvider
import app.data.RealmProvider
import app.data.config.FeatureToggleRepository
import app.foryou2.ForYouRecommendationsApi
import app.galtarex.ui.RecipePrivilegesMapper
import app.planner.AddRecipeUseCase
import app.planner.DaySource
import app.planner.MoveRecipeUseCase
import app.planner.MyWeekCalendarVisibleHolder
import app.planner.MyWeekCalendarVisibleUseCase
import app.planner.PlannerRepositoryContract
import app.planner.RemoveRecipeUseCase
import app.planner.WeekDaysUseCase
import app.planner.WeekRangeUseCase
import app.planner2.PlannerView
import app.planner2.WeekPlannerMapper
import app.planner2.WeekPlannerPresenter
import app.planner3.PlannerHostView
import app.planner3.PlannerPresenter
import app.presentation.base.MvpPresenterParams
import app.presentation.home.MainTabPresenter
import app.webview.WebViewContract
import app.webview.WebViewPresenterParams
import app.presentation.base.MvpView
import app.rating2.RatingPromptUseCase
import app.presentation.home.FeatureTogglePresenter
import app.di4.RecipeActionListener
import app.recipe3.LoadMideVioPrivileges
import app.recipes.MideVioMapper
import app.recipes.MideVioRepository
import calendar.recipes.PlannerItemMapper
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R
import garlania.GarlaNiaApi
import network.home.HomeDocumentSource
import network.home.ScsHomeSource
import norrenex.RecipePrivilegesLoader
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import recipe.planner.AddToPlannerView
import recipe.planner.RecipePlannerPresenter
import planner.EnabledSingleSource
import planner.IsoDateFormatter
import planner.MyDayApi
import planner.MyDaysMapper
import planner.PlannerRepository
import planner.RecipeLoader
import planner.WeekRangeProvider
import planner.data.MyWeekFromDbMapper
import planner.data.MyWeekToDbMapper
import planner.data.PlannedRecipeFromDbMapper
import planner.data.PlannedRecipeToDbMapper
import planner.data.PlannerDbDataSource
import planner.data.PlannerRealmRepository
import presentation.mvp.GaltaRexPresenter
import retrofit2.Retrofit
import app.data.config.ObserveProfilePictureUrlUseCase
import app.data.config.ObserveProfilePictureUrlUseCaseImpl
import app.data.recipe.RecommenderRepository
import app.keyvalue.SettingsRepository
import app.planner.RecommendedRecipesUseCase
import app.recipe.list.RecipeMapper
import app.repository.KeyValueRepository
import calendar.recipes.PlannerListPresenter
import community.CommunityProfileDataSource
import community.CommunityProfileRepository
import recommendation.RecommendationMapper
import recommendation.RecommendationStripeRepository

/**
 * A single is created lazily on its first request, so the order of definitions in this module does
 * not matter. For example, MyWeekToDbMapper can depend on PlannedRecipeToDbMapper, which is
 * declared below it. Definitions whose classes are not in the build yet wait in AppModulePending.kt.
 */
val appModule = module {
    single<MyDayApi> {
        // Built from the Retrofit qualified "auth client", while GarlaNiaApi below uses the "non
        // auth client" one.
        val retrofit = get<Retrofit>(named("auth client"))
        retrofit.create(MyDayApi::class.java)
    }

    // The qualifier keeps this instance apart from the "recommender scs repository" one that
    // RecommenderRepository requests.
    single<ScsHomeSource>(named("planner scs repository")) {
        ScsHomeSource(
            get<HomeDocumentSource>(),
            { home ->
                val userApi = get<GarlaNiaApi>()
                // GarlaNiaApi is looked up when the lambda runs, not when ScsHomeSource is built.
                // The planning href is read with a safe call, so fetchHome receives null when the
                // home document has no planning link.
                userApi.fetchHome(home.links.planning?.href)
            }
        )
    }

    single<GarlaNiaApi> {
        val retrofit = get<Retrofit>(named("non auth client"))
        retrofit.create(GarlaNiaApi::class.java)
    }

    // As a single, this one repository is shared by AddRecipeUseCase, WeekDaysUseCase,
    // WeekRangeUseCase, MoveRecipeUseCase and RemoveRecipeUseCase.
    single<PlannerRepositoryContract> {
        PlannerRepository(
            get<MyDayApi>(),
            get<MyDaysMapper>(),
            get<IsoDateFormatter>(),
            get<ScsHomeSource>(named("planner scs repository")),
            get<RecipeLoader>(),
            get<PlannerDbDataSource>()
        )
    }

    // Int needs a qualifier to be requested apart from any other Int. WeekDaysUseCase reads this
    // value from the app resources.
    single<Int>(named("weeksToShow")) {
        androidContext().resources.getInteger(R.integer.weeksToShow)
    }

    single<AddRecipeUseCase> {
        AddRecipeUseCase(
            get<PlannerRepositoryContract>()
        )
    }

    single<SyncBroadcastHandler> {
        // Receives the same AddRecipeUseCase single that RecipePlannerPresenter uses.
        SyncBroadcastHandler(
            get<AddRecipeUseCase>(),
            get<KeyValueRepository>(),
            get<sync.SyncWorkerHelper>()
        )
    }

    single<MyDaysMapper> {

        val isoDateFormatter: IsoDateFormatter = get()
        // Resolves to "CUSTOMER", the same value MideVioMapper gets in the RecipeLoader
        // definition.
        val recipeSource = get<String>(named("customer recipe recipe source value"))

        MyDaysMapper(
            isoDateFormatter,
            recipeSource
        )
    }

    single<IsoDateFormatter> {
        IsoDateFormatter()
    }

    // The to-db and from-db mapper pairs are consumed together by PlannerRealmRepository, the
    // PlannerDbDataSource below.
    single<MyWeekToDbMapper> {
        MyWeekToDbMapper(
            get<IsoDateFormatter>(),
            get<PlannedRecipeToDbMapper>()
        )
    }

    single<PlannedRecipeToDbMapper> {
        PlannedRecipeToDbMapper()
    }

    single<MyWeekFromDbMapper> {
        MyWeekFromDbMapper(
            get<PlannedRecipeFromDbMapper>()
        )
    }

    single<PlannedRecipeFromDbMapper> {
        PlannedRecipeFromDbMapper()
    }

    single<PlannerDbDataSource> {
        // Given both mapper directions, this source can convert in either direction between the
        // planner model and the database model.
        PlannerRealmRepository(
            get<RealmProvider>(),
            get<MyWeekFromDbMapper>(),
            get<MyWeekToDbMapper>()
        )
    }

    single<WeekRangeProvider> {
        WeekRangeProvider(
            get<CalendarProvider>()
        )
    }

    single<CalendarProvider> {
        // relies on the interface's default calendar
        object : CalendarProvider {}
    }

    single<WeekDaysUseCase> {
        WeekDaysUseCase(
            get<PlannerRepositoryContract>(),
            get<Int>(named("weeksToShow"))
        )
    }

    single<WeekRangeUseCase> {
        WeekRangeUseCase(
            get<PlannerRepositoryContract>()
        )
    }

    single<MoveRecipeUseCase> {
        MoveRecipeUseCase(
            get<PlannerRepositoryContract>()
        )
    }

    single<RemoveRecipeUseCase> {
        RemoveRecipeUseCase(
            get<PlannerRepositoryContract>()
        )
    }

    single<PlannerItemMapper> {
        // The untyped get() takes its type from the constructor's second parameter. Both item
        // mappers share the "imageSize" string with RecipeMapper.
        PlannerItemMapper(
            androidContext(),
            get(),
            get<String>(named("imageSize")),
        )
    }

    single<WeekPlannerMapper> {
        WeekPlannerMapper(
            androidContext(),
            get(),
            get<String>(named("imageSize")),
        )
    }

    // The caller must pass the host view first and the activity second. For example,
    // parametersOf(hostView, activity) binds planningMainPresenterParams to hostView.
    factory<PlannerPresenter> { (planningMainPresenterParams: PlannerHostView, activity: MvpActivity) ->
        val actionListener = get<RecipeActionListener> { parametersOf(planningMainPresenterParams, activity) }
        val mvpParams = get<MvpPresenterParams> { parametersOf(activity) }
        PlannerPresenter(
            planningMainPresenterParams,
            mvpParams,
            get<MyWeekCalendarVisibleUseCase>(),
            get<RemoveRecipeUseCase>(),
            actionListener
        )
    }

    factory<WeekPlannerPresenter> { (planningMainView: PlannerView, activity: MvpActivity) ->
        val myDaysUseCase = get<WeekRangeUseCase>()
        val removeRecipeUseCase = get<RemoveRecipeUseCase>()
        val recipePrivileges = get<LoadMideVioPrivileges>()
        val recipeMapper = get<WeekPlannerMapper>()
        // The resource integer is widened to Long for the presenter. For example, 300 becomes
        // 300L.
        val animationDuration = androidContext().resources.getInteger(R.integer.animation_duration).toLong()
        val actionListener = get<RecipeActionListener> { parametersOf(planningMainView, activity) }
        val mvpParams = get<MvpPresenterParams> { parametersOf(activity) }
        WeekPlannerPresenter(
            planningMainView,
            myDaysUseCase,
            recipeMapper,
            animationDuration,
            recipePrivileges,
            mvpParams,
            removeRecipeUseCase,
            actionListener
        )
    }

    // Only the view is passed in, so MvpPresenterParams is built from the view instead of an
    // activity.
    factory<RecipePlannerPresenter> { (planningMainView: AddToPlannerView) ->
        RecipePlannerPresenter(
            planningMainView,
            get<AddRecipeUseCase>(),
            get<MoveRecipeUseCase>(),
            get<RatingPromptUseCase>(),
            get<MvpPresenterParams> { parametersOf(planningMainView) }
        )
    }

    // Like RecipePlannerPresenter, this builds its MvpPresenterParams from the view itself.
    factory<GaltaRexPresenter> { (myRecipesView: MvpView) ->
        GaltaRexPresenter(
            myRecipesView,
            get<MvpPresenterParams> { parametersOf(myRecipesView) },
        )
    }

    // The holder and MyWeekCalendarVisibleUseCase get the same DaySource single, so both work on
    // one EnabledSingleSource instance.
    single<MyWeekCalendarVisibleHolder> {
        MyWeekCalendarVisibleHolder(
            get<DaySource>()
        )
    }

    single<MyWeekCalendarVisibleUseCase> {
        MyWeekCalendarVisibleUseCase(
            get<DaySource>()
        )
    }

    single<DaySource> {
        EnabledSingleSource()
    }

    // The parameter order is view, then activity. Only the activity goes into MvpPresenterParams.
    factory<FeatureTogglePresenter> { (myRecipesView: MvpView, activity: MvpActivity) ->
        FeatureTogglePresenter(
            get<FeatureToggleRepository>(),
            myRecipesView,
            get<MvpPresenterParams> { parametersOf(activity) }
        )
    }

    single<RecipeLoader> {
        // The MideVioMapper is created inline and not registered. It exists once, inside this
        // single RecipeLoader.
        MideVioRepository(
            get<app.galtarex.domain.RecipeRepository>(),
            MideVioMapper(get<String>(named("customer recipe recipe source value")))
        )
    }

    single<LoadMideVioPrivileges> {
        // The first argument's type comes from RecipePrivilegesLoader's constructor.
        // WeekPlannerPresenter and PlannerListPresenter share this single.
        RecipePrivilegesLoader(get(), RecipePrivilegesMapper())
    }

    // The planner's and the created-recipe loader's source value for created recipes (also named
    // in app.di3's pending module).
    single(named("customer recipe recipe source value")) { "CUSTOMER" }

    single<RecommendationMapper> {
        RecommendationMapper()
    }

    // Combines recommender results with FeatureToggleRepository and is used only by
    // PlannerListPresenter in this module.
    single<RecommendedRecipesUseCase> {
        RecommendedRecipesUseCase(
            get<RecommenderRepository>(),
            get<FeatureToggleRepository>()
        )
    }

    single<RecipeMapper> {
        RecipeMapper(get<String>(named("imageSize")))
    }

    // The view type is written with its full package because the imported PlannerView from
    // app.planner2 has the same simple name.
    factory<PlannerListPresenter> { (mealPlanView: calendar.recipes.PlannerView, activity: MvpActivity) ->
        val weekDaysUseCase = get<WeekDaysUseCase>()
        val removeRecipeUseCase = get<RemoveRecipeUseCase>()
        val recommendedRecipesUseCase = get<RecommendedRecipesUseCase>()
        // The value bound to recipeSettings is the profile picture URL use case, which reads its
        // data through CommunityProfileDataSource.
        val recipeSettings = get<ObserveProfilePictureUrlUseCase>()
        val privileges = get<LoadMideVioPrivileges>()
        val itemMapper = get<PlannerItemMapper>()
        val recipeMapper = get<RecipeMapper>()
        val actionListener = get<RecipeActionListener> { parametersOf(mealPlanView, activity) }
        val mvpParams = get<MvpPresenterParams> { parametersOf(activity) }
        PlannerListPresenter(
            mealPlanView,
            weekDaysUseCase,
            recommendedRecipesUseCase,
            recipeSettings,
            itemMapper,
            recipeMapper,
            privileges,
            mvpParams,
            removeRecipeUseCase,
            actionListener
        )
    }

    single<RecommenderRepository> {
        // Requests the ScsHomeSource qualified "recommender scs repository", not the planner's
        // instance.
        RecommendationStripeRepository(
            get<ForYouRecommendationsApi>(),
            get<ScsHomeSource>(named("recommender scs repository")),
            get<RecommendationMapper>()
        )
    }

    single<CommunityProfileDataSource> {
        // Reads through both KeyValueRepository and SettingsRepository, which SyncBroadcastHandler
        // also shares for KeyValueRepository.
        CommunityProfileRepository(get<KeyValueRepository>(), get<SettingsRepository>())
    }

    single<ObserveProfilePictureUrlUseCase> {
        ObserveProfilePictureUrlUseCaseImpl(get<CommunityProfileDataSource>())
    }

    // The WebViewContract named recipePrivileges and the activity both go to
    // WebViewPresenterParams, in that order. Only the activity goes to MvpPresenterParams.
    factory<MainTabPresenter> { (recipePrivileges: WebViewContract, activity: MvpActivity) ->
        MainTabPresenter(
            get<WebViewPresenterParams> { parametersOf(recipePrivileges, activity) },
            get<MvpPresenterParams> { parametersOf(activity) }
        )
    }
}
