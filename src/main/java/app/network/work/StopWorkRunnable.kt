/*
 * Runnable that asks a Processor to stop the work identified by a StartStopToken, then logs the
 * boolean result. The JvmOverloads constructor lets Java callers leave out the stop reason.
 */
package app.network.work

import androidx.work.Logger
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken

/** A [Runnable] used to stop work in the background.  */
class StopWorkRunnable @JvmOverloads constructor(
  private val processor: Processor,
  private val token: StartStopToken,
  private val forceStop: Boolean,
  // -512: stop reason unknown
  private val stopReason: Int = -512
) : Runnable {

  override fun run() {
    // When forceStop is true the foreground-stop path is taken; otherwise the ordinary stop is
    // used, and both receive the same stop reason.
    val isStopped = if (forceStop) {
      processor.stopForegroundWork(token, stopReason)
    } else {
      processor.stopWork(token, stopReason)
    }
    Logger.get().debug(
      Logger.tagWithPrefix("StopWorkRunnable"), "StopWorkRunnable for ${token.id.workSpecId}; Processor.stopWork = $isStopped"
    )
  }
}
