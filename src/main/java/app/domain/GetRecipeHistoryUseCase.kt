/*
 * Supplies recipe history straight from the notification-center repository, with no mapping or
 * filtering.
 */
package app.domain

class GetRecipeHistoryUseCase(
    private val repository: NotificationCenterRepository
) {
    fun get() = repository.getRecipeHistory()
}
