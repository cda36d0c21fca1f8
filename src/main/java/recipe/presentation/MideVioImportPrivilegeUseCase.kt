package recipe.presentation

import app.galtarex.domain.LoadMideVioPrivilegesUseCase
import io.reactivex.rxjava3.core.Single
import recipes.HasMideVioImportPrivilegeUseCase

/**
 * Whether the customer's privileges allow importing a recipe into the created recipes (the recipe
 * detail offers it then); without a stored config they do not.
 */
class MideVioImportPrivilegeUseCase(private val loadMideVioPrivilegesUseCase: LoadMideVioPrivilegesUseCase) :
    HasMideVioImportPrivilegeUseCase {
    override fun execute(): Single<Boolean> =
        loadMideVioPrivilegesUseCase.execute(false).map { it.import }.defaultIfEmpty(false)
}
