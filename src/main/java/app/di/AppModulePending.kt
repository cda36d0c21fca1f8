package app.di

// The definitions of appModule (AppModule.kt) that stay out of it: the main tab presenter is bound in
// webViewModule, the recommender's home and API in homecontract's homeModule. Each moves back into
// AppModule.kt as its classes
// come in. This file is on the out-of-build list.

val appModulePending = module {

    // Both parameters are forwarded in order, so the WebViewPresenterParams definition must
    // destructure them as (WebViewContract, MvpActivity).
    factory<MainTabPresenter> { (recipePrivileges: WebViewContract, activity: MvpActivity) ->
        MainTabPresenter(
            get<WebViewPresenterParams> { parametersOf(recipePrivileges, activity) },
            get<MvpPresenterParams> { parametersOf(activity) }
        )
    }

}
