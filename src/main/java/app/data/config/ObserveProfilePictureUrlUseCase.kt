package app.data.config

import io.reactivex.rxjava3.core.Observable

/** The signed-in user's profile picture address, as it changes. */
interface ObserveProfilePictureUrlUseCase {
    fun execute(): Observable<String>
}
