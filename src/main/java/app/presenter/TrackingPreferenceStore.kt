package app.presenter

import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.BackpressureStrategy

/**
 * The user's tracking preference, kept in SharedPreferences: whether tracking is allowed (false
 * until chosen) and whether the choice was asked for. Each change is told to the observers.
 */
class TrackingPreferenceStore(private val preferences: SharedPreferences) : ScreenPresenter {

    private val allowed = BehaviorSubject.createDefault(preferences.getBoolean(KEY_ALLOWED, false))

    override fun getState(): Single<Boolean> = Single.fromCallable { preferences.getBoolean(KEY_ALLOWED, false) }

    override fun getEffects(): Flowable<Boolean> = allowed.toFlowable(BackpressureStrategy.LATEST)

    override fun observeSelection(enabled: Boolean): Completable = Completable.fromAction {
        preferences.edit().putBoolean(KEY_ALLOWED, enabled).putBoolean(KEY_SEEN, true).apply()
        allowed.onNext(enabled)
    }

    override fun getEvents(): Completable = Completable.fromAction {
        preferences.edit().remove(KEY_ALLOWED).apply()
        allowed.onNext(false)
    }

    // Marks the choice as asked for: the consent sheet runs it after storing the choice.
    override fun getSnackbars(): Completable = Completable.fromAction {
        preferences.edit().putBoolean(KEY_SEEN, true).apply()
    }

    override fun getNavigation(): Single<Boolean> = Single.fromCallable { preferences.getBoolean(KEY_SEEN, false) }

    override fun clear(): Completable = Completable.fromAction {
        preferences.edit().clear().apply()
        allowed.onNext(false)
    }

    private companion object {
        const val KEY_ALLOWED = "tracking allowed"
        const val KEY_SEEN = "tracking seen"
    }
}
