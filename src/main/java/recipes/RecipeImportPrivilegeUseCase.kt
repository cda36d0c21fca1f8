/*
 * Checks the import privilege by delegating to HasMideVioImportPrivilegeUseCase.execute.
 */
package recipes

class RecipeImportPrivilegeUseCase(
    private val hasMideVioImportPrivilegeUseCase: HasMideVioImportPrivilegeUseCase
) {

    fun checkPrivilege() = hasMideVioImportPrivilegeUseCase.execute()
}
