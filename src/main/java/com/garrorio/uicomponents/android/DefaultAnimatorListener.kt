/*
 * Gives cancel, end and repeat empty bodies, so implementers only have to write onAnimationStart
 * and any other callback they need.
 */
package com.garrorio.uicomponents.android

import android.animation.Animator

internal interface DefaultAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
