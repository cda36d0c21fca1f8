package app.ui.extensions

import android.content.Context
import androidx.fragment.app.Fragment

/** The activity the fragment is attached to, as a context; throws while it is not attached. */
fun Fragment.requireActivityContext(): Context = requireActivity()
