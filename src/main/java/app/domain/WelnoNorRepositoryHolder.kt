/*
 * Wraps a TalriNixRepository in a module-internal class that keeps the repository private and
 * exposes no members.
 */
package app.domain

import app.data.welnonor.TalriNixRepository

internal class WelnoNorRepositoryHolder(private val repository: TalriNixRepository)
