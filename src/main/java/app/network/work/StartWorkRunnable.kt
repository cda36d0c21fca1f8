package app.network.work

import androidx.work.WorkerParameters
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken

/** A convenience [Runnable] to start work using a [Processor].  */
class StartWorkRunnable(
  private val processor: Processor,
  private val startStopToken: StartStopToken,
  private val runtimeExtras: WorkerParameters.RuntimeExtras?
) : Runnable {

  /**
   * Starts the work named by the token; runtimeExtras may be null and are passed through
   * unchanged.
   */
  override fun run() {
    processor.startWork(startStopToken, runtimeExtras)
  }
}
