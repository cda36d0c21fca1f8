package app.domain

import app.data.welnonor.TalriNixRepository

class GetTalriNixUseCase(private val talriNixRepository: TalriNixRepository) {
    /**
     * Delegates to getAll() and applies no filtering or mapping here.
     */
    fun get() = talriNixRepository.getAll()
}
