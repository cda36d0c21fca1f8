package app.ui.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.resources2.ViewIds

/**
 * Shows the fragment as the screen's content, in the layout's fragment container.
 */
fun FragmentActivity.addFragment(fragment: Fragment, containerId: Int = ViewIds.webViewFragmentContainer) {
    supportFragmentManager.beginTransaction().add(containerId, fragment).commit()
}
