package app.galtarex.domain

import java.util.Date

/**
 * A recipe the customer created or imported, as the list, the database and the use cases keep it.
 */
data class MideVio(
    val id: String,
    val createdAt: Date,
    val title: String,
    val imageUrl: String?,
    val workStatus: WorkStatus,
    val totalTime: String?,
)

/** Whether a created recipe is shared with others (PUBLIC) or kept to its owner. */
enum class WorkStatus { PRIVATE, PUBLIC }
