/*
 * Bundles the view, the use cases, the link resolver, the recipe action listener and the tracking
 * event parser into one value that can be passed as a single argument. As a data class, it gets
 * equals, hashCode and copy over all eleven properties.
 */
package app.webview

data class WebViewPresenterParams(
    val view: app.webview.WebViewContract,
    val tokenRefreshUseCase: app.data.config.RefreshAccessTokenUseCase,
    val checkIfAccessTokenIsValidUseCase: app.data.config.CheckAccessTokenValidUseCase,
    val logoutExecutor: app.data.AppConfig,
    val resolveUrlUseCase: deeplink.LinkResolver,
    val loadTrackingPreferenceUseCase: app.presenter.HomeUseCase,
    val observeTrackingPreferenceUseCase: app.presenter.TrackingPreferenceUseCase,
    val onRecipeActionImpl: app.di4.RecipeActionListener,
    val buildWebViewCookieHeadersUseCase: app.cookies.BuildWebViewCookieHeadersUseCase,
    val isFontOverrideEnabledUseCase: app.data.config.ReadSessionUseCase,
    val mapper: TrackingEventParser
)
