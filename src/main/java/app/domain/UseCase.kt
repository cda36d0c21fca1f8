package app.domain

/**
 * A use case that takes one parameter.
 */
interface UseCase<out R, in P> {
    fun execute(params: P): R
}
