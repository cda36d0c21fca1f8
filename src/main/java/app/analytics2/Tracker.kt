/*
 * Keeps one lazily created backend and forwards every logEvent, flush and isEnabled call to it, so
 * the first of these calls constructs the backend; noOp is one shared handle with no members.
 */
package app.analytics2

object Tracker {
    @Volatile
    private var backend: TrackerBackend? = null

    @JvmField
    val noOp: TrackerHandle = NoOpTrackerHandle()

    @JvmStatic
    fun logEvent(name: String) {
        getBackend().logEvent(name)
    }

    @JvmStatic
    fun flush() {
        getBackend().flush()
    }

    private fun getBackend(): TrackerBackend {
        // This reads without a lock first, then checks again under the lock, so threads racing on
        // the first call still create only one backend.
        return backend ?: synchronized(Tracker::class.java) {
            backend ?: TrackerBackendImpl().also { backend = it }
        }
    }

    @JvmStatic
    val isEnabled: Boolean
        /**
         * Whether the backend reports tracking as active.
         */
        get() = getBackend().isActive

    interface TrackerBackend {
        val isActive: Boolean
        fun logEvent(name: String)
        fun flush()
    }

    interface TrackerHandle

    private class NoOpTrackerHandle : TrackerHandle
}
