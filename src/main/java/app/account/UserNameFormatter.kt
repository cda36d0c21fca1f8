/*
 * Builds display text by putting the USERNAME_LABEL string directly before the name, with no
 * separator.
 */
package app.account

import android.content.Context
import app.di2.ErrorMessages

fun String.formatUserName(context: Context): String {
    return mutableListOf(
        context.getString(ErrorMessages.USERNAME_LABEL),
        this.toString()
    ).joinToString("")
}
