/*
 * Gives a view the feature toggle stream by passing the repository's observation through a
 * presenter built on BasePresenter.
 */
package app.presentation.home

import app.data.config.FeatureToggleRepository
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.presentation.base.MvpView

class FeatureTogglePresenter(
    private val featureToggleRepository: FeatureToggleRepository,
    private val view: MvpView,
    private val mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {
    /**
     * Returns whatever observeFeatureToggles yields, with no caching or mapping here.
     */
    fun getFeatureToggles() = featureToggleRepository.observeFeatureToggles()
}
