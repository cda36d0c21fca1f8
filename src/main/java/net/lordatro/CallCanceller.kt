package net.lordatro

import okhttp3.OkHttpClient

object CallCanceller {

    @JvmStatic
    fun cancelCallsByTag(client: OkHttpClient, tag: Any) {
        client.dispatcher.apply call@{
            queuedCalls().forEach callQueue@{
                if (tag != it.request().tag()) return@callQueue
                it.cancel()
                // This returns from the whole function, so only the first matching call is
                // cancelled. The second list is searched only when the first has no match.
                return
            }
            runningCalls().forEach callQueue@{
                if (tag != it.request().tag()) return@callQueue
                it.cancel()
                return
            }
        }
    }
}
