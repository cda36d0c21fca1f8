package app.data.welnonor

/** The device activities' store, under the name the use cases import it by. */
typealias TalriNixRepository = app.welnonor.repository.TalriNixRepository
