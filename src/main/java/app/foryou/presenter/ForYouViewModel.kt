package app.foryou.presenter

import app.content.HomeState
import app.data.recommendation.ForYouRecommendationRepository
import app.recipe2.BaseViewModel
import app.ui.extensions.completableIoToMain
import app.ui.extensions.singleIoToMain
import app.usecase.home.BannerRepository
import foryou.recommendations.mapper.RecommendationsMapper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import logging.Logger

/**
 * The for-you feed: the recommendation stripes mapped to the screen's sections, the consent
 * banner, and the bookmark state of the recipes in the pager (the bento stripe).
 */
class ForYouViewModel(
    private val repository: ForYouRecommendationRepository,
    private val bannerRepository: BannerRepository,
    private val mapper: RecommendationsMapper,
) : BaseViewModel() {

    /** A pager recipe with the bookmark state the user last set on it here. */
    data class PagerRecommendation(val recommendation: HomeState.Content.RecommendationUi, val isBookmarked: Boolean)

    private val mutableState = MutableStateFlow<HomeState>(HomeState.Loading)
    val state: StateFlow<HomeState> = mutableState.asStateFlow()

    private val mutableRecommendations = MutableStateFlow<List<PagerRecommendation>>(emptyList())
    val recommendations: StateFlow<List<PagerRecommendation>> = mutableRecommendations.asStateFlow()

    /** Loads the feed unless it is already shown; forced, it loads again (the retry button). */
    fun load(force: Boolean = false) {
        if (!force && mutableState.value is HomeState.Content) return
        mutableState.value = HomeState.Loading
        disposables.add(
            Single.zip(repository.loadForYou(), bannerRepository.getConsentKey()) { stripes, timestamp ->
                mapper.toUiState(stripes, timestamp)
            }
                .singleIoToMain()
                .subscribeBy(
                    onError = {
                        Logger.error(it, "for you recommendations could not be loaded")
                        mutableState.value = HomeState.Error
                    },
                    onSuccess = { content ->
                        mutableRecommendations.value = content.bento?.recommendations.orEmpty().map { PagerRecommendation(it, false) }
                        mutableState.value = content
                    },
                )
        )
    }

    /** Coming back to the screen after a failed load tries again. */
    fun onResume(state: HomeState) {
        if (state is HomeState.Error) load(true)
    }

    /** Stores when the consent banner was answered and hides it. */
    fun updateConsentTimestamp(timestamp: String) {
        disposables.add(
            bannerRepository.saveConsentKey(timestamp)
                .completableIoToMain()
                .subscribeBy(
                    onError = { Logger.error(it, "consent banner timestamp not saved") },
                    onComplete = {
                        mutableState.update { (it as? HomeState.Content)?.copy(showConsentBanner = false) ?: it }
                    },
                )
        )
    }

    fun updateBookmark(recipeId: String, isBookmarked: Boolean) {
        mutableRecommendations.update { list ->
            list.map { if (it.recommendation.id == recipeId) it.copy(isBookmarked = isBookmarked) else it }
        }
    }
}
