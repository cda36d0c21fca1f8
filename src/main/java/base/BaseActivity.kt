package base

import com.evromex.android.foundation.presentation.mvp.MvpActivity

/**
 * Base of the screens that import it under this package: an MvpActivity whose presenter the
 * subclass supplies.
 */
abstract class BaseActivity : MvpActivity()
