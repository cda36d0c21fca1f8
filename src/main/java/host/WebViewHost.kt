package host

import app.di4.ToolbarSetter

/**
 * The activity that holds a web view fragment: it is told when the page pops to its web root.
 */
interface WebViewHost : ToolbarSetter {

    fun onPopToWebRoot(finishOnPopToWebRoot: Boolean)
}
