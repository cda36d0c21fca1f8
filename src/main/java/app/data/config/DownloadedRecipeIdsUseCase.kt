package app.data.config

import io.reactivex.rxjava3.core.Flowable

/**
 * The ids of the recipes kept on the device for offline use, followed as they change.
 */
interface DownloadedRecipeIdsUseCase {
    fun execute(): Flowable<List<String>>
}
