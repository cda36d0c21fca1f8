package app.sync;

import app.sync.data.SyncKind;

import com.evromex.android.profile.presentation.sync.ProfileSyncWorker;

/**
 * The entries of SyncType whose workers are not in the build yet (their parts bring them in); each
 * moves back into SyncType, unchanged, as its worker comes in. This file stays out of the build.
 */
enum SyncTypePending {
  PROFILE(SyncKind.ProfileSync.INSTANCE, ProfileSyncWorker.class, "profileLastSync"),
}
