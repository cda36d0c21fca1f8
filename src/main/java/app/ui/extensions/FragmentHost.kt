package app.ui.extensions

import androidx.fragment.app.Fragment
import com.evromex.android.foundation.presentation.mvp.MvpActivity

/** The MvpActivity hosting this fragment, which its presenter navigates through. */
fun Fragment.navigator(): MvpActivity = requireActivity() as MvpActivity
