package app.data

/**
 * Maps one data model into another.
 */
interface Mapper<in I, out O> {
    fun map(dataModel: I): O
}
