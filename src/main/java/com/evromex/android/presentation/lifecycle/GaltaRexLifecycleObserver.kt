package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import auth.ValidateTokenUseCase
import galtarex.GaltaRexRepository
import featuretoggle.FeatureToggleRepository
import lm.c_2
import ml.b_2
import pl.a_2
import reactive.toUi
import refresh.Refreshable

/**
 * Syncs the customer-recipes data for China
 */
class GaltaRexLifecycleObserver(
    private val validateTokenUseCase: ValidateTokenUseCase,
    private val repository: GaltaRexRepository,
    private val featureToggleRepository: FeatureToggleRepository
) : Refreshable, DefaultLifecycleObserver {

    private val syncDisposables = a_2()

    /**
     * Shares syncData2 with onStart, so a refresh goes through the same token and feature-toggle
     * checks as a start.
     */
    override fun sync(): b_2 {
        return b_2.D {
            syncData2()
        }
    }

    private fun syncData2() {
        vo.a_2.a.a("start sync customer-recipes data for China")
        // Token validation comes first in the chain, ahead of the feature-toggle read and any
        // repository call.
        syncDisposables.c(
            c_2.d(
                validateTokenUseCase.execute().g(
                    featureToggleRepository.isGaltaRexEnabled().u { galtaRexEnabled ->
                        if (galtaRexEnabled) {
                            // Recipe details are requested only from the step chained on the
                            // recipe list sync; both get true.
                            repository.syncRecipes(true).P { repository.syncRecipeDetails(true).m() }
                        } else {
                            // With the toggle off no repository call is made and the success
                            // message is still logged.
                            b_2.n()
                        }
                    }
                ).toUi(),
                {
                    vo.a_2.a.d(it, "sync customer-recipes data for China failed")
                },
                {
                    vo.a_2.a.a("sync customer-recipes data for China successful")
                }
            )
        )
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Runs on every start, independent of calls to sync().
        syncData2()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        syncDisposables.f()
    }
}
