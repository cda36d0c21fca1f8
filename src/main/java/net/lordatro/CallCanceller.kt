package net.lordatro

import rh.A_2

object CallCanceller {

    @JvmStatic
    fun cancelCallsByTag(client: A_2, tag: Any) {
        client.b().apply call@{
            j().forEach callQueue@{
                if (tag != it.d().j()) return@callQueue
                it.cancel()
                // This returns from the whole function, so only the first matching call is
                // cancelled. The second list is searched only when the first has no match.
                return
            }
            k().forEach callQueue@{
                if (tag != it.d().j()) return@callQueue
                it.cancel()
                return
            }
        }
    }
}
