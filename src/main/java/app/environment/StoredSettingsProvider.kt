/*
 * Forwards to the Clock repository, so the return type is whatever its getStoredSettings declares.
 */
package app.environment

import app.data.monitoring.Clock

class StoredSettingsProvider(
    private val repository: Clock
) {
    fun getStoredSettings() = repository.getStoredSettings()
}
