/*
 * Wraps a single Moshi instance from which the presenter builds JSON adapters.
 */
package app.galtarex.ui2

import com.squareup.moshi.Moshi

class MoshiHolder(val moshi: Moshi)
