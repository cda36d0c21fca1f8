package sync

/** What SyncWorkerHelper starts: one sync (app.sync.data.SyncKind) or SyncType.ALL. */
interface SyncWorkerId
