/*
 * Shows order rows in a RecyclerView, binding each OrderListItem's phone number, order number,
 * formatted create time, title and localized status into an inflated NotificationChannel2 layout.
 * ListAdapter diffs each submitted list through OrderDiffCallback, and onBindViewHolder fills a
 * row from getItem(position). Only unpaid orders show an action row with underlined continue-pay
 * and cancel labels. Tapping either label passes the item and the matching OrderAction to
 * onAction, then reports the click to the Sensors autotrack helper.
 */
package cb

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import databinding.NotificationChannel2
import app.order.OrderListItem
import app.order.OrderStatus
import res.R
import app.util.DateTimeFormatUtil

/**
 * onAction receives the bound item and the chosen action; the adapter does nothing else with the
 * taps.
 */
class OrderListAdapter(
    private val onAction: (OrderListItem, OrderAction) -> Unit,
) : ListAdapter<OrderListItem, OrderListAdapter.OrderViewHolder>(OrderDiffCallback()) {

    inner class OrderViewHolder(val binding: NotificationChannel2) : RecyclerView.ViewHolder(binding.root)

    /**
     * areItemsTheSame compares whole items with equals, and areContentsTheSame compares only
     * orderNo; DiffUtil asks about contents only for pairs it has already judged to be the same
     * item.
     */
    class OrderDiffCallback : DiffUtil.ItemCallback<OrderListItem>() {
        override fun areItemsTheSame(old: OrderListItem, new: OrderListItem): Boolean {
            return old == new
        }

        override fun areContentsTheSame(old: OrderListItem, new: OrderListItem): Boolean {
            return old.orderNo == new.orderNo
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = NotificationChannel2.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context
        val binding = holder.binding

        binding.phoneNumberText.text = item.customerPhoneNumber
        binding.orderNoText.text = item.orderNo
        binding.createTimeText.text = DateTimeFormatUtil.formatTimestamp(item.createTime)
        binding.titleText.text = item.title
        binding.orderStatusText.text = statusText(context, item.orderStatus)

        // Rows are recycled, so the else branch must hide the action container; without it, a paid
        // order bound to a view last used by an unpaid order would keep its buttons. The listeners
        // are replaced on every bind so that they capture the current item.
        if (item.orderStatus.isUnpaid) {
            binding.actionContainer.visibility = android.view.View.VISIBLE
            binding.continuePayButton.text = underlinedText(
                context,
                R.string.order_action_continue_pay
            )
            binding.cancelOrderButton.text = underlinedText(
                context,
                R.string.order_action_cancel_order
            )
            binding.continuePayButton.setOnClickListener {
                onAction(item, OrderAction.CONTINUE_PAY)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            binding.cancelOrderButton.setOnClickListener {
                onAction(item, OrderAction.CANCEL_ORDER)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            binding.actionContainer.visibility = android.view.View.GONE
        }
    }

    /**
     * The when has no else branch, so it must cover every OrderStatus value; UNKNOWN reuses the
     * created label.
     */
    private fun statusText(context: Context, status: OrderStatus): String {
        val resId = when (status) {
            OrderStatus.CREATED -> R.string.order_status_created
            OrderStatus.WAITING_TO_PAY -> R.string.order_status_waiting_to_pay
            OrderStatus.CANCELLED -> R.string.order_status_cancelled
            OrderStatus.PAID -> R.string.order_status_paid
            OrderStatus.SHIPPING -> R.string.order_status_shipping
            OrderStatus.DELIVERED -> R.string.order_status_delivered
            OrderStatus.COMPLETED -> R.string.order_status_completed
            OrderStatus.UNKNOWN -> R.string.order_status_created
        }
        return context.getString(resId)
    }

    /**
     * Underlines the whole string: the span runs from 0 to length, so a 4-character label gets the
     * range [0,4).
     */
    private fun underlinedText(context: Context, resId: Int): CharSequence {
        val text = context.getString(resId)
        return SpannableString(text).apply {
            setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
}
