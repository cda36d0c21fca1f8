package app.ui.extensions

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * The activity that hosts this fragment; throws while the fragment is not attached.
 */
fun Fragment.requireHostContext(): Context = requireActivity()
