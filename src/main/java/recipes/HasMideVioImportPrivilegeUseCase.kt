package recipes

import io.reactivex.rxjava3.core.Single

/**
 * Whether the user may import recipes of their own (created recipes).
 */
interface HasMideVioImportPrivilegeUseCase {
    fun execute(): Single<Boolean>
}
