/*
 * execute returns whatever sync returns on the injected object.
 */
package privovex

class RepositoryCompletableUseCase(private val repository: CheckAccessTokenValidUseCase) {
    fun execute() = repository.sync()
}
