package app.fragment

import androidx.fragment.app.Fragment
import com.evromex.android.foundation.presentation.mvp.MvpActivity

/**
 * The activity a fragment's presenter is built with: the MvpActivity that hosts the fragment.
 */
fun presenterArgument(fragment: Fragment): MvpActivity = fragment.requireActivity() as MvpActivity
