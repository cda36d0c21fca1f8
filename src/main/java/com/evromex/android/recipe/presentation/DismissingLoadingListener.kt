/*
 * Wraps an optional loading view and forwards every loading change to it; whenever loading is
 * hidden, it also clears the activity's own loading state.
 */
package com.evromex.android.recipe.presentation

import com.garrorio.uicomponents.android.LoadingView

class DismissingLoadingListener(private val loadingView: LoadingView?, private val activity: RecipeDetailActivity) : LoadingView {
  override fun setLoading(visible: Boolean) {
    loadingView?.setLoading(visible)
    if (!visible) {
      activity.setLoading(false)
    }
  }
}
