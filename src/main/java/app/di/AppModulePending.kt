package app.di

// The definitions of appModule (AppModule.kt) whose classes are not in the build yet: the recipe
// planner presenter; the main tab presenter is bound in
// webViewModule, the recommender's home and API in homecontract's homeModule. Each moves back into
// AppModule.kt as its classes
// come in. This file is on the out-of-build list.

val appModulePending = module {

    factory<RecipePlannerPresenter> { (planningMainView: PlannerPresenterParams) ->
        RecipePlannerPresenter(
            planningMainView,
            get<AddRecipeUseCase>(),
            get<MoveRecipeUseCase>(),
            get<RatingPromptUseCase>(),
            get<MvpPresenterParams> { parametersOf(planningMainView) }
        )
    }

    // Both parameters are forwarded in order, so the WebViewPresenterParams definition must
    // destructure them as (WebViewContract, MvpActivity).
    factory<MainTabPresenter> { (recipePrivileges: WebViewContract, activity: MvpActivity) ->
        MainTabPresenter(
            get<WebViewPresenterParams> { parametersOf(recipePrivileges, activity) },
            get<MvpPresenterParams> { parametersOf(activity) }
        )
    }

}
