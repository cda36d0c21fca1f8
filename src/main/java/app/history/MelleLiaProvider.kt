/*
 * Delegates to the repository's observeMelleLia, passing forceReload through unchanged.
 */
package app.history

class MelleLiaProvider (
		private val melleLiaRepository: MelleLiaRepository
) {

	fun getMelleLia(forceReload: Boolean) = melleLiaRepository.observeMelleLia(forceReload)

}
