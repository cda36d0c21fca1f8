package com.evromex.android.presentation

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * The Application: starts Koin with the project's modules (AppModule2.kt casts the application
 * context to this class).
 */
class EvromexApplication : Application(), ReactApplication {

    /** The React Native pages' host (webViewModule). */
    override val reactNativeHost: ReactNativeHost
        get() = GlobalContext.get().get()

    override fun onCreate() {
        super.onCreate()
        // A host such as Robolectric creates the Application again in the same process; the
        // container then starts over around the new one.
        if (GlobalContext.getOrNull() != null) {
            stopKoin()
        }
        startKoin {
            androidContext(this@EvromexApplication)
            modules(projectModules())
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationLifecycleObservers)
    }

    /**
     * The app's process lifecycle observers ("application lifecycle observers"): looked up when the
     * process first comes to the foreground, then each follows the process's lifecycle.
     */
    private object ApplicationLifecycleObservers : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            GlobalContext.get().get<List<DefaultLifecycleObserver>>(named("application lifecycle observers"))
                .forEach(owner.lifecycle::addObserver)
        }
    }

    /** Every module value of the build, one a line. */
    private fun projectModules(): List<Module> = listOf(
        app.di4.recipeActionModule,
        app.di4.foundationModule,
        app.di3.module,
        app.di3.appModule,
        app.di3.getModule(),
        app.di3.networkModule,
        app.keyvalue.keyValueModule,
        app.shoppinglist.koinModule,
        app.shoppinglist.presenterModule,
        app.evromex.collection.appModule,
        com.evromex.android.galtarex.data.galtaRexModule,
        app.ui.di.uiModule,
        widget.state.widgetStateModule,
        homecontract.homeModule,
        recipe.presentation.appModule,
        app.sync.syncModule,
        app.notifications.notificationsModule,
        whatsnew.whatsNewModule,
        search.searchModule,
        app.auth2.getAppModule(),
        app.webview.webViewModule,
        app.di.appModule,
        app.payment.paymentModule,
        app.profile.main.mainProfileModule,
        served.servedModule,
        app.pictureedit.pictureEditModule,
        explore.di.exploreModule,
    )
}
