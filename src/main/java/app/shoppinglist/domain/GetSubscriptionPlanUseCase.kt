/*
 * Decides which ingredient-ordering service to offer. The Northfork toggle is checked first, and
 * the Whisk toggle is read only when Northfork is off. If both toggles are off, the result is
 * unavailable with a null service.
 */
package app.shoppinglist.domain

import app.data.config.FeatureToggleRepository
import io.reactivex.rxjava3.core.Single

class GetSubscriptionPlanUseCase(private val featureToggleRepository: FeatureToggleRepository) {

    fun execute(): Single<OrderIngredientsServiceModel> = featureToggleRepository.isNorthforkEnabled()
        .flatMap { isNorthforkEnabled ->
            if (isNorthforkEnabled)
                // When Northfork is enabled it is returned at once, so the Whisk toggle is never
                // queried.
                Single.just(
                    OrderIngredientsServiceModel(
                        isAvailable = true,
                        service = OrderIngredientService.NORTHFORK
                    )
                )
            else
                featureToggleRepository.isWhiskEnabled()
                    .map { isEnabled ->
                        OrderIngredientsServiceModel(isEnabled, if (isEnabled) OrderIngredientService.WHISK else null)
                    }
        }
}
