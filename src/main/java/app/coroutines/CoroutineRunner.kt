/*
 * Starts suspend blocks with a receiver on the current thread, without dispatching them.
 * startCoroutine sends every outcome to a completion continuation. The two job variants use the
 * CoroutineJob as the completion; when the block finishes synchronously, afterResume decides
 * between reporting suspension, throwing or returning a value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import job.COROUTINE_SUSPENDING
import job.Failure
import job.JobCancellationException
import job.unwrap
import scope.CoroutineJob
import scope.ThreadContextScope
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

public object CoroutineRunner {

    public fun startCoroutine(block: suspend (Any?) -> Any?, receiver: Any?, completion: Continuation<Any?>) {
        // The probed continuation, not completion, receives every result, so a debug probe that
        // wraps it stays in the chain.
        val actualCompletion = probeCoroutineCreated(completion)
        val result = try {
            val context = completion.context
            // The context's thread elements are installed only while the block runs synchronously,
            // and the finally restores the previous values even when it throws.
            val oldValue = ThreadContextScope.updateContext(context, null)
            try {
                block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
            } finally {
                ThreadContextScope.restoreContext(context, oldValue)
            }
        } catch (e: Throwable) {
            // An exception thrown synchronously goes to the continuation as a failure instead of
            // to the caller.
            actualCompletion.resumeWith(Result.failure(e))
            return
        }
        // When the block is suspended, it resumes actualCompletion itself later.
        if (result !== COROUTINE_SUSPENDED)
            actualCompletion.resumeWith(Result.success(result))
    }

    public fun executeInJob(job: CoroutineJob<Any?>, receiver: Any?, block: suspend (Any?) -> Any?): Any? {
        val result: Any? = try {
            block.startCoroutineUninterceptedOrReturn(receiver, job)
        } catch (e: Throwable) {
            // Wrapping the exception lets afterResume handle it like any other result.
            Failure(e)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val outcome = job.afterResume(result)
        // The job is not yet complete, so the caller sees a suspension.
        if (outcome === COROUTINE_SUSPENDING) return COROUTINE_SUSPENDED
        if (outcome is Failure) throw outcome.cause
        return outcome.unwrap()
    }

    public fun executeInJobOrCancel(job: CoroutineJob<Any?>, receiver: Any?, block: suspend (Any?) -> Any?): Any? {
        val result: Any? = try {
            block.startCoroutineUninterceptedOrReturn(receiver, job)
        } catch (e: Throwable) {
            Failure(e)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val outcome = job.afterResume(result)
        if (outcome === COROUTINE_SUSPENDING) return COROUTINE_SUSPENDED
        return when (outcome) {
            is Failure -> {
                // Only this job's own cancellation falls back to the block's result: a block that
                // returned 5 yields 5, and a block that threw X rethrows X. A cancellation
                // belonging to another job is thrown.
                if (outcome.cause is JobCancellationException && outcome.cause.job === job) {
                    // the job's own cancellation: fall back to the block's result
                    when (result) {
                        is Failure -> throw result.cause
                        else -> result
                    }
                } else {
                    // thrown another exception
                    throw outcome.cause
                }
            }
            else -> {
                outcome.unwrap()
            }
        }
    }
}
