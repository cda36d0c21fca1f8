/*
 * Builds an intent for an action that only this application's own package can receive.
 */
package app.ui.extensions

import android.content.Context
import android.content.Intent

fun Context.createPackageIntent(actionId: String) =
    Intent(actionId).apply {
        setPackage(applicationContext.packageName)
    }
