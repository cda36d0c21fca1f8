/*
 * An asset counts as valid only when its id and url are both non-empty.
 */
package served.presentation

import com.evromex.android.foundation.presentation.served.AssetViewModel

fun AssetViewModel.isValid(): Boolean = id.isNullOrEmpty().not() && url.isNullOrEmpty().not()
