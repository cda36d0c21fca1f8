/*
 * Ties each sync type to three values: a SyncKind INSTANCE used as its data key, its worker class,
 * and a last-sync key string. Each constant stores these unchanged in final fields, and getters
 * expose them.
 */
package app.sync;

import app.sync.data.SyncKind;

import com.evromex.android.explore.presentation.ownership.sync.OwnershipSyncWorker;
import com.evromex.android.foundation.presentation.foryou.ForYouPersySyncWorker;
import com.evromex.android.galtarex.presentation.sync.GaltaRexSyncWorker;
import com.evromex.android.foundation.presentation.landara.PushTokenSyncWorker;
import com.evromex.android.foundation.presentation.landara.RmiDevicesSyncWorker;
import com.evromex.android.myrecipes.presentation.sync.MyRecipesDownloadSyncWorker;
import com.evromex.android.myrecipes.presentation.sync.MyRecipesSyncWorker;
import com.evromex.android.planner.presentation.sync.PlannerSyncWorker;
import com.evromex.android.presentation.notification.sync.NotificationCenterSyncWorker;
import com.evromex.android.profile.presentation.sync.ProfileSyncWorker;
import com.evromex.android.shoppinglist.presentation.sync.ShoppingListSyncWorker;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SyncType {
  MY_RECIPES(SyncKind.MyRecipesSync.INSTANCE, MyRecipesSyncWorker.class, "myRecipeLastSync"),
  MY_RECIPES_DOWNLOAD(SyncKind.MyRecipesDownloadSync.INSTANCE, MyRecipesDownloadSyncWorker.class, "myRecipeDownloadLastSync"),
  PLANNER(SyncKind.PlannerSync.INSTANCE, PlannerSyncWorker.class, "plannerLastSync"),
  NOTIFICATION_CENTER(SyncKind.NotificationCenterSync.INSTANCE, NotificationCenterSyncWorker.class, "notificationCenterLastSync"),
  /**
   * The constant name differs from its worker, SyncKind and key, which all say GaltaRex; code that
   * looks this entry up by name must use CUSTOMER_RECIPES.
   */
  CUSTOMER_RECIPES(SyncKind.GaltaRexSync.INSTANCE, GaltaRexSyncWorker.class, "galtaRexLastSync"),
  PROFILE(SyncKind.ProfileSync.INSTANCE, ProfileSyncWorker.class, "profileLastSync"),
  /**
   * Unlike every other key here, this one starts with an uppercase letter, so any code building or
   * matching keys must keep this exact spelling.
   */
  SHOPPING_LIST(SyncKind.ShoppingListSync.INSTANCE, ShoppingListSyncWorker.class, "ShoppingListLastSync"),
  OWNERSHIP(SyncKind.OwnershipSync.INSTANCE, OwnershipSyncWorker.class, "ownershipLastSync"),
  PUSH_TOKEN(SyncKind.PushTokenSync.INSTANCE, PushTokenSyncWorker.class, "pushTokenLastSync"),
  RMI_DEVICES(SyncKind.RmiDevicesSync.INSTANCE, RmiDevicesSyncWorker.class, "rmiDevicesLastSync"),
  PERSY_RECOMMENDATIONS(SyncKind.PersyRecommendationsSync.INSTANCE, ForYouPersySyncWorker.class, "forYouPersyLastSync");

  /**
   * values() returns a new array on each call, so wrapping it once here gives one shared list in
   * declaration order; moving a constant changes its position in this list and its ordinal.
   */
  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
  private final SyncKind dataKey;
  private final Class workerClass;
  private final String lastSyncKey;

  SyncType(SyncKind dataKey, Class workerClass, String lastSyncKey) {
    this.dataKey = dataKey;
    this.workerClass = workerClass;
    this.lastSyncKey = lastSyncKey;
  }

  public static EnumEntries getEntries() {
    return entries;
  }

  public final String getLastSyncKey() {
    return lastSyncKey;
  }

  public final SyncKind getDataKey() {
    return this.dataKey;
  }

  public final Class getWorkerClass() {
    return this.workerClass;
  }
}
