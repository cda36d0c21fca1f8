package recipe.presentation

import app.galtarex.domain.LoadMideVioPrivilegesUseCase
import io.reactivex.rxjava3.core.Single

/**
 * Whether the customer's created recipes have reached their limit: the privileges for the current
 * recipe count no longer allow creating one. Without a stored config the limit is not reached.
 */
class RecipeLimitUseCase(private val loadMideVioPrivilegesUseCase: LoadMideVioPrivilegesUseCase) {
    fun execute(refresh: Boolean): Single<Boolean> =
        loadMideVioPrivilegesUseCase.execute(refresh).map { !it.create }.defaultIfEmpty(false)
}
