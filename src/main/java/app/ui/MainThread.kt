/*
 * Posts a block to run on the main thread's looper, creating a new Handler for each call.
 */
package app.ui

import android.os.Handler
import android.os.Looper

fun postToMainThread(block: () -> Unit) {
    val handler = Handler(Looper.getMainLooper())
    handler.post { runBlock(block) }
}

private fun runBlock(block: () -> Unit) {
    block.invoke()
}
