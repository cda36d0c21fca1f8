/*
 * Forwards execute to the repository's observeHome and does not transform the result.
 */
package app.home.repository

class PurchasesHomeUseCase (private val repository: PurchasesHomeRepository) {

    fun execute() = repository.observeHome()
}
