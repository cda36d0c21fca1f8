/*
 * Builds a context whose resources use the locale returned by RepositoryStatusReader, and checks
 * whether a permission is granted.
 */
package app.extensions

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import androidx.core.content.ContextCompat
import app.home.status.RepositoryStatusReader
import java.util.Locale

fun Context.withLocale(loadLocaleUseCase: RepositoryStatusReader): Context {
        val locale = Locale.forLanguageTag(loadLocaleUseCase.getStatus())
        // Also changes the process-wide default, which fillLanguage and similar helpers read.
        Locale.setDefault(locale)
        // This sets the existing configuration in place before it is copied, so the new context
        // gets a font scale of 1.0.
        resources.configuration.fontScale = 1.0f
        val config = Configuration(resources.configuration).also { it.setLocale(locale) }
        return createConfigurationContext(config)
    }

fun Context.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
