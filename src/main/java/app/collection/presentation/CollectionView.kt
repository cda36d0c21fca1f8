package app.collection.presentation

import androidx.annotation.StringRes
import app.presentation.base.MvpView
import com.garrorio.uicomponents.android.LoadingView

/**
 * The screen that creates or renames a collection: its save button, its progress and its messages.
 */
interface CollectionView : MvpView, LoadingView {
    fun setSaveEnabled(isEnabled: Boolean)

    fun setProgressVisible(visible: Boolean)

    override fun setLoading(loading: Boolean) = setProgressVisible(loading)

    fun showMessage(@StringRes messageResId: Int) = showSuccessMessage(messageResId)

    fun finish()
}
