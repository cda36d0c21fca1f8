/*
 * Full-screen popup whose panel slides up on show and slides down before the window is removed,
 * with a close button that fades in and out alongside it. show saves the window's status bar color
 * and lightness, and hide and dismiss restore them, so show must come first or the defaults 0 and
 * false are restored. On the animated path, the slide-down listener's end callback is what removes
 * the window, through dismissWindow. isClosing stops hide from starting a second slide-down while
 * one runs. Close and cancel clicks both go into hide with their stored callbacks.
 */
package com.garrorio.uicomponents.android

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.core.content.ContextCompat

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SlidingPopupWindow(private val window: Window, contentView: View, width: Int = ViewGroup.LayoutParams.MATCH_PARENT, height: Int = ViewGroup.LayoutParams.MATCH_PARENT, focusable: Boolean = true) : PopupWindow(contentView, width, height, focusable), LoadingView {
    private lateinit var slideUpAnimatorSet: AnimatorSet
    private lateinit var slideDownAnimatorSet: AnimatorSet
    private var statusBarColor = 0
    private var lightStatus = false
    /**
     * True from the start of the slide-down until its end, so hide does not restart the animation
     * while it is running.
     */
    private var isClosing = false
    private var onCloseClick: (() -> Unit)? = null
    private var onCancelClick: (() -> Unit)? = null

    private var animatedView: View? = null
    private var closeButtonView: ImageView? = null
    private var footerView: View? = null

    private lateinit var fadeInAnim: Animation
    private lateinit var fadeOutAnim: Animation

    /**
     * Looks up the panel, close button and footer by id, and any of them may be absent. The
     * animators are built after these lookups so that they can target the panel.
     */
    init {
        animatedView = contentView.findViewById(R.id.y)
        closeButtonView = contentView.findViewById(R.id.b)
        footerView = contentView.findViewById(R.id.w)

        closeButtonView?.setOnClickListener(::onCloseClicked)
        contentView.findViewById<View>(R.id.a)?.setOnClickListener(::onCancelClicked)

        initAnimators()
    }

    private fun initAnimators() {
        slideUpAnimatorSet = AnimatorInflater.loadAnimator(window.context, R.animator.b) as AnimatorSet
        slideDownAnimatorSet = AnimatorInflater.loadAnimator(window.context, R.animator.a) as AnimatorSet
        fadeInAnim = AnimationUtils.loadAnimation(window.context, R.anim.a)
        fadeOutAnim = AnimationUtils.loadAnimation(window.context, R.anim.b)

        // Without the panel view, the animator sets have no target.
        animatedView?.let {
            slideUpAnimatorSet.setTarget(it)
            slideDownAnimatorSet.setTarget(it)
        }

        slideUpAnimatorSet.addListener(object : DefaultAnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                closeButtonView?.startAnimation(fadeInAnim)
            }
        })

        slideDownAnimatorSet.addListener(object : DefaultAnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                isClosing = true
                closeButtonView?.startAnimation(fadeOutAnim)
            }

            override fun onAnimationEnd(animation: Animator) {
                dismissWindow()
                isClosing = false
            }
        })
    }

    private fun onCloseClicked(view: View) {
        hide(animate = true, onHide = onCloseClick)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onCancelClicked(view: View) {
        hide(animate = true, onHide = onCancelClick)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Calls PopupWindow.dismiss directly, bypassing the overridden dismiss, which would start
     * another slide-down.
     */
    private fun dismissWindow() {
        super.dismiss()
    }

    fun cancelSlideUp() {
        if (slideUpAnimatorSet.isRunning) hide()
    }

    /**
     * The callback runs and the status bar is restored even when the popup is not showing. An
     * animated call made while the popup is already closing dismisses it at once.
     */
    fun hide(animate: Boolean = false, onHide: (() -> Unit)? = null) {
        onHide?.invoke()
        window.applyStatusBarStyle(lightStatus, statusBarColor)
        if (isShowing) {
            // The window is removed once the slide-down animation ends
            if (animate && !isClosing) slideDownAnimatorSet.start()
            else dismissWindow()
        }
    }

    /**
     * Passing false hides the footer and dismisses the window without animation.
     */
    override fun setLoading(isVisible: Boolean) {
        footerView?.setVisible(isVisible)
        if (!isVisible) hide()
    }

    fun setOnCloseClick(closeClick: (() -> Unit)?) {
        onCloseClick = closeClick
    }

    fun setOnCancelClick(cancelClick: (() -> Unit)?) {
        onCancelClick = cancelClick
    }

    /**
     * The status bar values are saved before they are overridden. Without animation the fade-in
     * never runs, so the close button is made fully opaque directly.
     */
    fun show(animate: Boolean = true) {
        statusBarColor = window.statusBarColor
        lightStatus = window.isLightStatusBar()
        window.applyStatusBarStyle(false, (ContextCompat.getColor(contentView.context, R.color.b)))
        showAtLocation(window.decorView.rootView, Gravity.BOTTOM, 0, 0)
        if (animate) {
            slideUpAnimatorSet.start()
        } else {
            closeButtonView?.alpha = 1f
        }
    }

    /**
     * Starts the slide-down, whose end removes the window. A dismiss that arrives while the
     * slide-down is already running removes the window immediately.
     */
    override fun dismiss() {
        window.applyStatusBarStyle(lightStatus, statusBarColor)
        if (!slideDownAnimatorSet.isRunning) {
            slideDownAnimatorSet.start()
        } else {
            dismissWindow()
        }
    }
}
