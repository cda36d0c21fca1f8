/*
 * Shows a modal dialog with a title, a message, a confirm button and an optional cancel button.
 * The setters only store text, colours and click callbacks in fields. onCreate then inflates the
 * layout, looks up the views, copies the stored values into them and wires the clicks, so setters
 * called after the first show no longer reach the views. A non-null link handler replaces the
 * message with a string resource that contains links, and the handler receives each clicked URL.
 */
package app.account.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.resources2.LayoutIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.ui.extensions.setHtmlWithLinks
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Action Dialog
 *
 * This is custom action dialog
 */
class ActionDialog(context: Context, private val linkHandler: ((url: String) -> Unit)?) : Dialog(context) {

    /**
     * A null cancelText hides both the cancel button and the divider, which leaves a dialog with
     * one button.
     */
    private var cancelText: String? = null
    /**
     * This is a colour resource id that is resolved with context.getColor; 0 means the layout's
     * own colour is kept.
     */
    private var cancelTextColor: Int = 0
    private var cancelListener: CancelListener? = null
    private var confirmText: String? = null
    private var confirmTextColor: Int = 0
    private var confirmListener: ConfirmListener? = null
    private var title: String? = null
    private var message: String? = null


    private var confirmButton: TextView? = null
    private var cancelButton: TextView? = null
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var divider: View? = null

    fun setConfirmTextColor(color: Int) {
        confirmTextColor = color
    }

    /**
     * A null title keeps the previous confirm text, but the listener is always replaced, so
     * passing null clears it.
     */
    fun setConfirmAction(titleName: String?, confirmListener: ConfirmListener?) {
        if (titleName != null) {
            confirmText = titleName
        }
        this.confirmListener = confirmListener
    }

    fun setCancelAction(titleName: String?, cancelListener: CancelListener?) {
        if (titleName != null) {
            this.cancelText = titleName
        }
        this.cancelListener = cancelListener
    }

    fun setCancelTextColor(color: Int) {
        this.cancelTextColor = color
    }

    fun setMessage(msg: String?) {
        this.message = msg
    }

    fun setTitle(msg: String?) {
        this.title = msg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.actionDialog)
        // Taps outside the dialog do not dismiss it; the back key is not changed here.
        setCanceledOnTouchOutside(false)
        // findViews must run before updateContent and bindClickListeners, because both reach the
        // views through safe calls and would silently do nothing while the fields are still null.
        findViews()

        updateContent()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // Each click only notifies the listener and records the click for analytics; neither
        // button dismisses the dialog, so a listener that wants it closed must do that itself.
        confirmButton?.setOnClickListener { v ->
            val confirmListener = this.confirmListener
            confirmListener?.onClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)

        }
        cancelButton?.setOnClickListener { v ->
            val cancelListener = this.cancelListener
            cancelListener?.onClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)

        }
    }

    private fun updateContent() {
        val title = this.title
        if (title != null) {
            titleView?.text = title
        }
        val message = this.message
        if (message != null) {
            messageView?.text = message
        }
        this.confirmText?.let {
            confirmButton?.text = it
        }
        if (cancelText != null) {
            cancelButton?.visibility = View.VISIBLE
            divider?.visibility = View.VISIBLE
            cancelButton?.text = this.cancelText
        } else {
            cancelButton?.visibility = View.GONE
            divider?.visibility = View.GONE
        }

        // Calling setCancelTextColor(0), or never calling it, leaves the layout colour; any other
        // value must be a valid colour resource id, or getColor throws.
        if (cancelTextColor != 0) {
            cancelButton?.setTextColor(context.getColor(cancelTextColor))
        }
        if (confirmTextColor != 0) {
            confirmButton?.setTextColor(context.getColor(confirmTextColor))
        }
        // With a handler present, any text given to setMessage is overwritten by the fixed
        // messageWithLinks string, rendered with links whose clicks go to onLinkClicked.
        if (linkHandler != null) {
            messageView?.let {
                val messageText = it.context.getString(StringIds.messageWithLinks)
                it.setHtmlWithLinks(messageText, ::onLinkClicked)
            }
        }
    }

    private fun findViews() {
        confirmButton = findViewById(ViewIds.confirmButton)
        cancelButton = findViewById(ViewIds.cancelButton)
        titleView = findViewById(ViewIds.titleText)
        messageView = findViewById(ViewIds.messageText)
        divider = findViewById(ViewIds.divider)
    }

    interface CancelListener {
        fun onClick()
    }

    interface ConfirmListener {
        fun onClick()
    }

    /**
     * Forwards the clicked URL to linkHandler and always returns true to setHtmlWithLinks.
     */
    private fun onLinkClicked(text: String): Boolean {
        linkHandler?.invoke(text)
        return true
    }



}
