package app.work.constraints

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

/**
 * Logger tag with the library's standard prefix.
 */
val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Completes the future with a failure result despite the name. Returns whether this call set the
 * value.
 */
fun SettableFuture<ListenableWorker.Result>.isNetworkNotRoaming(): Boolean = matchesNotRoaming()

/**
 * Completes the future with a retry result and returns whether this call set the value.
 */
fun SettableFuture<ListenableWorker.Result>.isNetworkMetered(): Boolean = matchesMetered()

// Completes the future with a failure result.
private fun SettableFuture<ListenableWorker.Result>.matchesNotRoaming(): Boolean =
    set(ListenableWorker.Result.failure())

// Completes the future with a retry result.
private fun SettableFuture<ListenableWorker.Result>.matchesMetered(): Boolean =
    set(ListenableWorker.Result.retry())
