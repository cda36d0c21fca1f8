package app.data.config

import io.reactivex.rxjava3.core.Flowable

/** The signed-in user's profile picture address, as it changes. */
interface ObserveProfilePictureUrlUseCase {
    fun execute(): Flowable<String>
}
