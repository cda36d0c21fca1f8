package app.presentation.base

/**
 * Maps a domain model into what a screen shows. Implementations override the one of the three
 * names their callers use; each of the others answers through it.
 */
interface Mapper<in D, out V> {
    fun map(domainModel: D): V = mapDomainModel(domainModel)

    fun mapDomainModel(domainModel: D): V = toViewModel(domainModel)

    fun toViewModel(domainModel: D): V = map(domainModel)
}
