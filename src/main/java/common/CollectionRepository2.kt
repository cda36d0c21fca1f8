package common

import android.content.Context
import org.koin.core.context.GlobalContext

/**
 * The kind of build: the beta and test flavours (application ids ending in ".beta" and ".test")
 * are pre-releases.
 */
object CollectionRepository2 {
    fun isPreRelease(): Boolean {
        val id = GlobalContext.getOrNull()?.getOrNull<Context>()?.packageName ?: return false
        return id.endsWith(".beta") || id.endsWith(".test")
    }
}
