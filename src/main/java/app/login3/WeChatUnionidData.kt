/*
 * Parcelable holder for a single unionid, so it can be passed in Intents or Bundles.
 */
package app.login3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WeChatUnionidData(val unionid: String) : Parcelable
