package homecontract

import app.data.config.FeatureToggleRepository
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import io.reactivex.rxjava3.core.Observable

/**
 * The home screen's presenter: whether the Home and Category-search tabs open as web pages (the
 * "open API" toggle, as the planner tab reads it) and the tab badges.
 */
class HomePresenter(
    private val view: HomeView,
    private val featureToggleRepository: FeatureToggleRepository,
    params: MvpPresenterParams
) : BasePresenter(params, view) {

    fun observeHomeEnabled(): Observable<Boolean> = featureToggleRepository.observeFeatureToggles()

    fun observeCategorySearchEnabled(): Observable<Boolean> = featureToggleRepository.observeFeatureToggles()

    /**
     * The activity tracks the click and hides the tab's badge itself; nothing is kept here.
     */
    fun onTabSelected(itemId: Int) = Unit

    /**
     * Back in the foreground the badges are recomputed; no unread count is known here yet (the
     * notification centre's count is not joined), so both clear.
     */
    fun onAppStart() {
        view.updateForYouBadge(0)
        view.updateHomeBadge(0)
    }
}
