/*
 * Turns an Rx bookmark-status call into a suspending function that resumes with the resulting
 * flag, and separately holds a count that never goes below zero. Each subscription is added to the
 * inherited disposables.
 */
package bookmark

import io.reactivex.rxjava3.kotlin.subscribeBy
import app.recipe2.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import app.ui.extensions.singleIoToMain
import app.data.bookmark.BookmarkStatusUseCase
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RecipeBookmarkUpdater(private val updateRecipeBookmarkUseCase: BookmarkStatusUseCase) : BaseViewModel() {
    private val counter = MutableStateFlow(0)
    fun getCount() = counter.value

    suspend fun updateBookmark(
        recipeId: String,
        bookmark: Boolean,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ): Boolean =
        suspendCoroutine { cont ->
            val subscription = updateRecipeBookmarkUseCase.setBookmark(recipeId, bookmark).singleIoToMain().subscribeBy(
                {
                    Logger.error("Could not update Bookmark: $it")
                    // On failure the caller gets the opposite of the requested value. The
                    // coroutine resumes before the error callback runs.
                    cont.resume(!bookmark)
                    onError()
                },
                {
                    cont.resume(it)
                    onSuccess()
                }
            )
            disposables.add(subscription)
        }

    fun setCount(count: Int) {
        counter.value = when {
            // Negative input is clamped, so -3 is stored as 0.
            count >= 0 -> count
            else -> 0
        }
    }
}
