/*
 * Yields the string of the "action data" extra when it holds DeepLinkParams, and null otherwise.
 */
package app.di4

import android.content.Intent
import android.os.Parcelable

val Intent.actionData: String?
    get() = (getParcelableExtra<Parcelable>("action data") as? DeepLinkParams)?.content
