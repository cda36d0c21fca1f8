/*
 * On each onStart, finds which of the app's latest-recipe widgets are outdated and redraws only
 * those. It chains the token use case with the outdated-widgets use case. If the resulting ids are
 * not empty, it passes them to LatestRecipeWidgetUpdater.updateWidgets. The subscription is stored
 * in syncDisposables in onStart, and onStop calls f on that holder.
 */
package com.evromex.android.presentation.lifecycle

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import auth.ValidateTokenUseCase
import pl.a_2
import reactive.toUi
import recipewidget.GetOutdatedLatestRecipeWidgetsUseCase
import widget.LatestRecipeWidgetUpdater

/**
 * Updates outdated latest recipe widgets
 */
class LatestRecipeWidgetUpdateLifecycleObserver(
    private val context: Context,
    private val validateTokenUseCase: ValidateTokenUseCase,
    private val getOutdatedLatestRecipeWidgetsUseCase: GetOutdatedLatestRecipeWidgetsUseCase,
) : DefaultLifecycleObserver {

    private val syncDisposables = a_2()

    /**
     * getWidgetIds(context) runs while onStart builds the chain, before the token use case
     * executes.
     */
    override fun onStart(owner: LifecycleOwner) {
        // validate token first to check if the user is still logged in
        syncDisposables.c(
            validateTokenUseCase.execute()
                .k(
                    getOutdatedLatestRecipeWidgetsUseCase.execute(LatestRecipeWidgetUpdater.getWidgetIds(context))
                        .n {
                            vo.a_2.a.d(it, "retrieving outdated widget ids failed")
                        }
                )
                .toUi()
                .H(
                    { outdatedWidgetIds ->
                        if (outdatedWidgetIds.isEmpty()) {
                            vo.a_2.a.a("no outdated widgets found")
                        } else {
                            vo.a_2.a.a("outdated widgets found - ids: ${outdatedWidgetIds.toList()}")
                            // Only outdated ids are passed. Because of the empty check above,
                            // updateWidgets is never called with an empty set.
                            LatestRecipeWidgetUpdater.updateWidgets(context, outdatedWidgetIds)
                        }
                    },
                    {
                        // One message covers both cases, since either a failed token step or a
                        // failed lookup arrives here.
                        vo.a_2.a.e("not logged in or retrieving outdated widget ids failed")
                    }
                )
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        syncDisposables.f()
    }
}
