/*
 * Holds a feature toggle repository given at construction and declares no members.
 */
package app.usecases

import app.data.config.FeatureToggleRepository

class ProfileSettingsHolder(
    private val repository: FeatureToggleRepository
)
