package common

import com.garrorio.evromex.R

/** The animations a screen closes with. */
object ActivityTransitions {
    val exit: Int = R.anim.screen_exit
}
