package sync

/** The sync the action handlers hand to SyncWorkerHelper: ALL starts every sync that app.sync.SyncType lists. */
enum class SyncType : SyncWorkerId { ALL }
