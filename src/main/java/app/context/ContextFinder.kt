package app.context

import android.content.Context
import android.content.ContextWrapper

object ContextFinder {

    // Walks the ContextWrapper chain until a context of the requested type is found.
    @JvmStatic
    fun findInstance(context: Context?, clazz: Class<*>): Any? {
        var target = context
        while(!clazz.isInstance(target)) {
            if(target is ContextWrapper) {
                val test = target.baseContext
                // A wrapper that returns itself as its base would loop forever, so the walk stops
                // with null.
                if(target === test) return null
                else target = test
            } else {
                return null
            }
        }
        return target
    }
}
