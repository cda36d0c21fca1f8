package debugmenu

import app.presentation.base.MvpView

/** The debug menu as its presenter drives it. */
interface DebugMenuView : MvpView {
    fun setStatus(enabled: Boolean, json: String)
    fun setLoading(validJson: Boolean)
    fun setEnabled(shortenInterval: Boolean)
    fun setShouldCrash(shouldCrash: Boolean)
    fun setChecked(removeFuzziness: Boolean)
}
