/*
 * Supplies only the name and tracking id that TorveTorItem requires for the notes section. It
 * binds no data and wires no views.
 */
package com.evromex.android.recipe.presentation.notes

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import res.StringIds
import torvetor.TorveTorItem

class NotesLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), TorveTorItem {

    private val name = context.getString(StringIds.notesName)

    private val trackingId = "notes"

    override val torveTorName: String get() = name

    override val torveTorTrackingId: String get() = trackingId
}
