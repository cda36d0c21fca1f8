/*
 * Returns the provider's getLocale() value unchanged as the status string.
 */
package app.home.status

class RepositoryStatusReader(
    private val repository: DataSourceProvider,
) {

    fun getStatus(): String = repository.getLocale()
}
