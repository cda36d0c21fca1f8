/*
 * Registers in Koin how the web view and React Native screens get their presenters. The host, the
 * tracking preference store and the link resolver are singles. Presenters and their params are
 * factories, so each screen gets new ones built on its own view and activity. WebViewPresenter is
 * assembled in two steps: first WebViewPresenterParams with the same view and activity, then
 * MvpPresenterParams with the activity.
 */
package app.webview

import android.content.Context
import app.auth.AccessTokenRepository
import app.cookies.BuildWebViewCookieHeadersUseCase
import app.data.bookmark.BookmarkErrorHandler
import app.data.config.BookmarkCheckUseCase
import app.data.config.CheckAccessTokenValidUseCase
import app.data.config.ReadSessionUseCase
import app.data.config.RefreshAccessTokenUseCase
import app.di4.RecipeActionListener
import app.link.HomeLinkResolver
import app.presentation.base.MvpPresenterParams
import app.presenter.HomeUseCase
import app.presenter.ScreenPresenter
import app.presenter.TrackingPreferenceStore
import app.presenter.TrackingPreferenceUseCase
import app.reactnative.ReactNativeContract
import app.reactnative.ReactNativePresenter
import app.reactnative.ReactNativePresenterParams
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import deeplink.LinkResolver
import deeplink.RequestLoader
import network.home.ScsHomeSource
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import com.facebook.react.ReactNativeHost
import reactnative.bridge.EvromexReactNativeHost
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * The web view and React Native screens' presenters and what they are built with. The web view
 * presenters are asked for with parametersOf(view, activity), as MvpPresenterParams is with
 * parametersOf(view).
 */
val webViewModule = module {
    // React Native's engine does not run here: its stand-in (stubs/reactnative) takes its place.
    single<ReactNativeHost> { EvromexReactNativeHost(androidApplication(), reactnative.JsEngineStandIn()) }
    // One store over the private SharedPreferences file named "tracking preference", so every
    // resolution of ScreenPresenter reads and writes the same file.
    single<ScreenPresenter> {
        TrackingPreferenceStore(androidContext().getSharedPreferences("tracking preference", Context.MODE_PRIVATE))
    }
    // Resolves a link name ("source:key") of the feature documents into its URL.
    single<RequestLoader> { HomeLinkResolver(*getAll<ScsHomeSource>().toTypedArray()) }
    // A factory, so each resolution wraps a new BookmarkErrorHandler around what its dependency
    // resolves to.
    factory<BookmarkCheckUseCase> { BookmarkErrorHandler(get()) }
    // The view and activity are passed on to the RecipeActionListener, so its actions run against
    // this screen; the use cases are built new for each screen.
    factory { (view: WebViewContract, activity: MvpActivity) ->
        WebViewPresenterParams(
            view,
            RefreshAccessTokenUseCase(get<AccessTokenRepository>()),
            CheckAccessTokenValidUseCase(get<AccessTokenRepository>()),
            get(),
            LinkResolver(get()),
            HomeUseCase(get()),
            TrackingPreferenceUseCase(get()),
            get<RecipeActionListener> { parametersOf(view, activity) },
            BuildWebViewCookieHeadersUseCase(),
            ReadSessionUseCase(get()),
            TrackingEventParser(get())
        )
    }
    // Here the activity, not the view, is the parameter given to MvpPresenterParams.
    factory { (view: WebViewContract, activity: MvpActivity) ->
        WebViewPresenter(
            get { parametersOf(view, activity) },
            get<MvpPresenterParams> { parametersOf(activity) }
        )
    }
    // The same pattern for React Native, with a Context in place of the activity for both the
    // action listener and MvpPresenterParams.
    factory { (view: ReactNativeContract.View, context: Context) ->
        ReactNativePresenter(
            ReactNativePresenterParams(view, get<RecipeActionListener> { parametersOf(view, context) }, get()),
            get<MvpPresenterParams> { parametersOf(context) }
        )
    }
}
