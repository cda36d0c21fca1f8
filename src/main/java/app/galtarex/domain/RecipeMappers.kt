package app.galtarex.domain

/**
 * Values the customer-recipes data maps into the domain: the work status named by the server or
 * the database, and the config used when no privileges tier matches.
 */
object RecipeMappers {
    fun mapWorkStatus(workStatus: String?): WorkStatus =
        WorkStatus.values().firstOrNull { it.name == workStatus } ?: WorkStatus.PRIVATE

    fun toWorkStatus(workStatus: String): WorkStatus = mapWorkStatus(workStatus)

    fun defaultGaltaRexConfig() = GaltaRexConfig(0, 0, false, false, false, false, false, false, false)
}
