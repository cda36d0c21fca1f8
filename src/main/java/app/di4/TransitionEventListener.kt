/*
 * Gives empty defaults for start, end, cancel and pause, so implementers still have to supply
 * onTransitionResume.
 */
package app.di4

import android.transition.Transition

interface TransitionEventListener : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {}
    override fun onTransitionEnd(transition: Transition) {}
    override fun onTransitionCancel(transition: Transition) {}
    override fun onTransitionPause(transition: Transition) {}
}
