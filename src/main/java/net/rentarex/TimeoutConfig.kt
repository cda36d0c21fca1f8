/*
 * Resolves network timeouts and flags through a chain of configs. Each getter uses this config's
 * value, then the parent's, then a default from TimeoutDefaults or a fixed one.
 */
package net.rentarex

import duration.TimeoutValue
import listener.ConsumerListener
import timeouts.TimeoutDefaults
import java.util.concurrent.TimeUnit

/**
 * The first argument becomes the connect timeout and the second the read timeout; null leaves that
 * value to be resolved through the parent.
 */
open class TimeoutConfig(
    fallbackMethod: TimeoutValue? = null,
    defaultResponseSpec: TimeoutValue? = null
) : RequestSpec {
    private var fallbackMethodBuilder: TimeoutValue? = null
    private var responseSpecBuilder: Boolean? = null
    private var cacheBuilder: ConsumerListener? = null
    private var fallbackResponseSpecBuilder: Boolean? = null
    private var defaultMethodBuilder: TimeoutValue? = null
    private var parent: TimeoutConfig? = null

    init {
        fallbackMethod?.let { fallbackMethodBuilder = it }
        defaultResponseSpec?.let { defaultMethodBuilder = it }
    }

    /**
     * The fallback example: a defaultReadTimeout() of 10 becomes TimeoutValue(10, SECONDS).
     */
    open fun getReadTimeout(): TimeoutValue {
        return defaultMethodBuilder
            ?: parent?.getReadTimeout()
            ?: TimeoutValue(
                TimeoutDefaults.defaultReadTimeout().toLong(),
                TimeUnit.SECONDS
            )
    }

    open fun isRetryEnabled(): Boolean {
        return responseSpecBuilder
            ?: parent?.isRetryEnabled()
            ?: TimeoutDefaults.defaultRetryEnabled()
    }

    open fun getConnectTimeout(): TimeoutValue {
        return fallbackMethodBuilder
            ?: parent?.getConnectTimeout()
            ?: TimeoutValue(
                TimeoutDefaults.defaultConnectTimeout().toLong(),
                TimeUnit.SECONDS
            )
    }

    /**
     * Has no default, so null means no config in the chain sets a cache.
     */
    open fun getCache(): ConsumerListener? {
        return cacheBuilder ?: parent?.getCache()
    }

    /**
     * Unlike the other flags, the final fallback is a literal false, not a TimeoutDefaults value.
     */
    fun isFollowRedirects(): Boolean {
        return fallbackResponseSpecBuilder
            ?: parent?.isFollowRedirects()
            ?: false
    }

    fun setParent(timeoutBuilder: TimeoutConfig?) {
        this.parent = timeoutBuilder
    }
}
