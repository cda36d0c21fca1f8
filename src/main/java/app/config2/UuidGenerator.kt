/*
 * Makes a random version-4 UUID string for each new id.
 */
package app.config2

import java.util.UUID

object UuidGenerator {
    fun newUuid(): String = UUID.randomUUID().toString()
}
