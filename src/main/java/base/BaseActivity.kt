package base

import com.evromex.android.foundation.presentation.mvp.MvpActivity

/**
 * Base of the screens that import it under this package: an MvpActivity whose presenter the
 * subclass supplies.
 */
abstract class BaseActivity : MvpActivity() {

    /** The toolbar's up button, which the screens on this base take as onNavigateBack. */
    override fun onSupportNavigateUp(): Boolean = onNavigateBack()

    open fun onNavigateBack(): Boolean = super.onSupportNavigateUp()
}
