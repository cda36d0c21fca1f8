package app.ui.extensions

import androidx.fragment.app.Fragment
import app.presentation.base.MvpPresenterParams
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * The presenter params of a fragment's screen, from Koin, with the fragment as their view.
 */
fun Fragment.mvpPresenterParams(): MvpPresenterParams = get { parametersOf(this) }
