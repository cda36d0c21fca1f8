/*
 * execute returns whatever getList returns on the injected object.
 */
package privovex

class RepositoryListUseCase(private val repository: CheckAccessTokenValidUseCase) {
    fun execute() = repository.getList()
}
