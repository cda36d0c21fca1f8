package app.di4

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

/**
 * One key is shared by every helper below, so Intent and Bundle copies stay readable by each
 * other.
 */
private const val ACTION_DATA_KEY = "action data"

/**
 * Retrieves bundle extra of type [android.os.Parcelable] with key [ACTION_DATA_KEY]
 * @return instance of [android.os.Parcelable]
 */
internal fun Bundle.getActionData(): Parcelable? {
    return getParcelable(ACTION_DATA_KEY)
}

/**
 * Inserts [androidParcelable] data as intent [android.os.Parcelable] extra with key [ACTION_DATA_KEY]
 * @param androidParcelable object that implements interface [android.os.Parcelable]
 */
internal fun Intent.putActionData(androidParcelable: Parcelable?): Intent {
    return putExtra(ACTION_DATA_KEY, androidParcelable)
}

/**
 * Inserts [androidParcelable] data as bundle [android.os.Parcelable] data with key [ACTION_DATA_KEY]
 * @param androidParcelable object that implements interface [android.os.Parcelable]
 */
internal fun Bundle.putActionData(androidParcelable: Parcelable?): Bundle {
    return apply { putParcelable(ACTION_DATA_KEY, androidParcelable) }
}

internal fun Bundle.removeActionData() = apply { remove(ACTION_DATA_KEY) }
internal fun Intent.removeActionData() { removeExtra(ACTION_DATA_KEY) }

/**
 * Replaces the action data with the result of [changeParcelable], or removes it when there is none
 */
internal fun Intent.updateActionData(changeParcelable: (Parcelable) -> Parcelable) {
    // getParcelable yields null when the extra is missing or not Parcelable, which leads to the
    // removal branch.
    val parcelableActionData = extras?.getActionData()
    // putActionData returns this intent, so replaceExtras gets a non-null intent and dataUpdated
    // is true whenever action data existed.
    val dataUpdated =
        parcelableActionData != null && replaceExtras(putActionData(changeParcelable(parcelableActionData))) != null

    if (!dataUpdated) {
        removeExtra(ACTION_DATA_KEY)
    }
}

/**
 * Null when the receiver is not a DetailId; any id other than "true" (ignoring case) gives false.
 */
internal fun Parcelable.getActionDataAsBoolean(): Boolean? {
    return this.getActionDataString()?.toBoolean()
}

internal fun String.toActionData(): DetailId {
    return DetailId(this)
}

/**
 * Booleans are stored as the strings "true" or "false" inside a DetailId.
 */
internal fun Boolean.toActionData(): DetailId {
    return DetailId(this.toString())
}

internal fun Intent.getActionDataString(): String? {
    // Null when the extra is absent or is not a DetailId.
    return (getParcelableExtra<Parcelable>(ACTION_DATA_KEY) as? DetailId)?.id
}

internal fun Parcelable.getActionDataString(): String? {
    return (this as? DetailId)?.id
}
