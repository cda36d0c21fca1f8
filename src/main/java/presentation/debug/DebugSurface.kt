@file:JvmName("DebugSurface")

package presentation.debug

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * Material3's Surface with its defaults, under a name that Java can call: the library's own JVM
 * name carries a mangled suffix (Surface-T9BRK9s) that Java source cannot name.
 */
@Composable
fun surface(content: @Composable () -> Unit) = Surface(content = content)
