/*
 * Turns a list of strings into sync actions sent through an ActionDelegate, grouping the scope
 * codes from the second element by the action each SyncScope names.
 */
package sync

import com.evromex.android.foundation.presentation.ActionDelegate

object SyncActionRouter {

    fun List<String>.dispatchSyncActions(actionDelegate: ActionDelegate) {
        val syncActions = hashMapOf<String, MutableList<String>>()
        // With zero or one element there are no codes, so a single sync-all request with no scopes
        // is sent.
        if (this.isEmpty() || this.size == 1) {
            syncActions["com.garrorio.evromex.ACTION_TRIGGER_SYNC_ALL"] = mutableListOf()
        } else {
            // The second element holds the comma-separated scope codes
            this[1].split(",").forEach { codeString ->
                val syncScope =
                    SyncScope.values().firstOrNull { it.code == codeString } ?: SyncScope.NONE
                if (!syncActions.containsKey(syncScope.action)) {
                    syncActions[syncScope.action] = mutableListOf()
                }
                syncActions[syncScope.action]?.add(syncScope.scope)
            }
        }
        syncActions.forEach { entry ->
            if (entry.key.isNotBlank()) {
                actionDelegate.sendAction(entry.key, SyncRequest(true, entry.value))
            }
        }
    }
}
