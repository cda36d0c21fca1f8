package app.fragment

import androidx.fragment.app.Fragment
import com.evromex.android.foundation.presentation.mvp.MvpActivity

/** The host activity a fragment's presenter is built with (its MvpPresenterParams and actions). */
fun presenterArgument(fragment: Fragment): MvpActivity = fragment.requireActivity() as MvpActivity
