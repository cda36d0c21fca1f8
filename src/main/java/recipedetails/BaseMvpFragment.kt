package recipedetails

import app.presentation.base.BaseFragment

/**
 * Base of the MVP fragments that import it under this package: a BaseFragment whose presenter the
 * subclass supplies.
 */
abstract class BaseMvpFragment : BaseFragment()
