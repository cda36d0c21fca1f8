/*
 * Shows the more screen's entries as plain text rows built in code, with no layout file. setItems
 * replaces the whole list and redraws it, and onBindViewHolder gives each row its title from the
 * entry's type and a click handler. The listener field is read when a row is tapped, not when it
 * is bound, so setting or clearing it later also affects rows already on screen.
 */
package com.evromex.android.profile.presentation.more

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di2.ErrorMessages
import app.di4.ProfileMoreItem
import app.di4.ProfileMoreItem.ProfileMoreItemType

/** The more screen's entries: one row a entry, with its title; a tapped row goes to the listener. */
class ProfileMoreAdapter : RecyclerView.Adapter<ProfileMoreAdapter.ItemHolder>() {

    /**
     * Starts empty, so the list shows no rows until setItems is called.
     */
    private var items: List<ProfileMoreItem> = emptyList()
    private var onItemClick: ((ProfileMoreItem) -> Unit)? = null

    fun setItems(items: List<ProfileMoreItem>) {
        this.items = items
        // No diff is computed, so every visible row is rebound even when only one entry changed.
        notifyDataSetChanged()
    }

    /**
     * Passing null clears the listener, and from then on taps on any row do nothing.
     */
    fun setOnItemClickListener(listener: ((ProfileMoreItem) -> Unit)?) {
        onItemClick = listener
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // Converts dp to pixels by hand: at density 2.0 the 56 dp minimum height becomes 112 px
        // and the 16 dp side padding becomes 32 px.
        val density = parent.resources.displayMetrics.density
        val row = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            minHeight = (56 * density).toInt()
            gravity = Gravity.CENTER_VERTICAL
            setPadding((16 * density).toInt(), 0, (16 * density).toInt(), 0)
            // Sp units make the text follow the user's font scale as well as the density.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        return ItemHolder(row)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        // The title depends only on the entry's type; its link identifier plays no part in the
        // row.
        holder.title.setText(titleOf(item.type))
        // The lambda captures this position's item, and each rebind replaces it, so a recycled row
        // reports the entry it now shows.
        holder.title.setOnClickListener { onItemClick?.invoke(item) }
    }

    /** The entry's title: the profile menu's text for the same page or action. */
    private fun titleOf(type: ProfileMoreItemType) = when (type) {
        // The when has no else branch, so a new entry type will not compile until it gets a title
        // here.
        ProfileMoreItemType.CHANGE_PASSWORD -> ErrorMessages.profileChangePassword
        ProfileMoreItemType.CHANGE_COUNTRY_AND_LANGUAGE -> ErrorMessages.profileChangeCountryAndLanguage
        ProfileMoreItemType.NOTIFICATIONS -> ErrorMessages.profileDeviceSettings
        ProfileMoreItemType.DATA_PROTECTION -> ErrorMessages.profileDataUsage
        ProfileMoreItemType.TERMS_OF_SERVICE -> ErrorMessages.profileTermsOfService
        ProfileMoreItemType.PRIVACY_POLICY -> ErrorMessages.profilePrivacyPolicy
        ProfileMoreItemType.IMPRINT -> ErrorMessages.profileImprint
        ProfileMoreItemType.PURCHASED_CONTENT -> ErrorMessages.profilePurchasedContent
        ProfileMoreItemType.DISCLAIMER -> ErrorMessages.profileDisclaimer
        ProfileMoreItemType.REPORT_CONTENT -> ErrorMessages.profileReportContent
        ProfileMoreItemType.DELETE_ACCOUNT -> ErrorMessages.profileDeleteAccount
    }

    class ItemHolder(val title: TextView) : RecyclerView.ViewHolder(title)
}
