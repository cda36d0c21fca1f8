/*
 * Implements HomeUseCaseContract around a ScsHomeSource and declares no members beyond an empty
 * companion.
 */
package app.home.usecase

import app.home.contract.HomeUseCaseContract
import network.home.ScsHomeSource

class HomeUseCase(
    private val homeRepository: ScsHomeSource
) : HomeUseCaseContract {

    companion object
}
