package app.presenter

import app.repository.KeyValueRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * The user's tracking choice and whether it was asked for, kept in the key/value store: the
 * tracking use cases (Set/Reset/Clear/TrackingPrompt/HomeUseCase) reach it as a ScreenPresenter.
 */
class TrackingPreferenceRepository(private val keyValueRepository: KeyValueRepository) : ScreenPresenter {

    override fun getState(): Single<Boolean> =
        Single.fromCallable { keyValueRepository.getString(TRACKING_ENABLED_KEY, "false").toBoolean() }

    override fun getEffects(): Flowable<Boolean> =
        keyValueRepository.observe(TRACKING_ENABLED_KEY).map { it.toBoolean() }

    override fun observeSelection(enabled: Boolean): Completable =
        keyValueRepository.insert(TRACKING_ENABLED_KEY, enabled.toString())

    override fun getSnackbars(): Completable = keyValueRepository.insert(TRACKING_SEEN_KEY, "true")

    override fun getNavigation(): Single<Boolean> = keyValueRepository.contains(TRACKING_SEEN_KEY)

    override fun getEvents(): Completable = clear()

    override fun clear(): Completable =
        keyValueRepository.remove(TRACKING_ENABLED_KEY).andThen(keyValueRepository.remove(TRACKING_SEEN_KEY))

    private companion object {
        const val TRACKING_ENABLED_KEY = "tracking enabled"
        const val TRACKING_SEEN_KEY = "tracking seen"
    }
}
