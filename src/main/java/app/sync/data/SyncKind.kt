package app.sync.data

import sync.SyncWorkerId

/** The key of each entry of app.sync.SyncType, and the id SyncWorkerHelper starts it by. */
sealed class SyncKind : SyncWorkerId {
    object MyRecipesSync : SyncKind()
    object MyRecipesDownloadSync : SyncKind()
    object PlannerSync : SyncKind()
    object NotificationCenterSync : SyncKind()
    object GaltaRexSync : SyncKind()
    object ProfileSync : SyncKind()
    object ShoppingListSync : SyncKind()
    object OwnershipSync : SyncKind()
    object PushTokenSync : SyncKind()
    object RmiDevicesSync : SyncKind()
    object PersyRecommendationsSync : SyncKind()
}
