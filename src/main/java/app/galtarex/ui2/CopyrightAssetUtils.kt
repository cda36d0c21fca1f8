package app.galtarex.ui2

import com.evromex.android.galtarex.presentation.detail.sharing.DescriptiveAssets

fun areAssetsCopyrightOwned(assets: List<DescriptiveAssets>): Boolean {
    return isFirstAssetCopyrightOwned(assets)
}

/**
 * Only the first asset decides. An empty list counts as owned.
 */
private fun isFirstAssetCopyrightOwned(assets: List<DescriptiveAssets>): Boolean =
    assets.isEmpty() || assets.first().isCopyRightOwned
