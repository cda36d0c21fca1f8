package app.data

import Fg.b_2
import cache.KeyValueListener
import rh.A_2

class HttpCacheCleaner constructor(private val okHttpClient: A_2) : KeyValueListener {
    /**
     * Nothing is cleared when okHttpClient.h() yields null.
     */
    override fun clearCache(): b_2 = b_2.E { okHttpClient.h()?.k() }
}
