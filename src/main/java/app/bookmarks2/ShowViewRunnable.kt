/*
 * Makes the given view visible when run; ContentSizeListener posts it with a delay.
 */
package app.bookmarks2

import android.view.View
import com.garrorio.uicomponents.android.setVisible

class ShowViewRunnable(private val view: View) : Runnable {

    override fun run() {
        view.setVisible(true)
    }
}
