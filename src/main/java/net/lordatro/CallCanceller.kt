package net.lordatro

import okhttp3.OkHttpClient

object CallCanceller {

    @JvmStatic
    fun cancelCallsByTag(client: OkHttpClient, tag: Any) {
        client.dispatcher.apply call@{
            queuedCalls().forEach callQueue@{
                if (tag != it.request().tag()) return@callQueue
                it.cancel()
                // This moves on to the next call, so every matching call is cancelled
                // in both the queued and the running lists.
                return@callQueue
            }
            runningCalls().forEach callQueue@{
                if (tag != it.request().tag()) return@callQueue
                it.cancel()
                return@callQueue
            }
        }
    }
}
