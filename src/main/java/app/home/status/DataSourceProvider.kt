package app.home.status

/**
 * The stored status that RepositoryStatusReader hands on (the locale tag the app runs in).
 */
interface DataSourceProvider {
    fun getStatus(): String
}
