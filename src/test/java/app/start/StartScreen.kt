package app.start

import androidx.startup.InitializationProvider
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: runs the app under Robolectric with the backend stand-in, prints
 * the screen that the start intent ends on and writes its screenshot. System properties:
 * start.action, start.uri (as `am start -a/-d`), start.screenshot (PNG path).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreen {

    @Test
    fun start() {
        AppHost.startBackend()
        // The system creates the manifest's providers when the process starts (Robolectric only
        // when one is asked for): androidx.startup's initializers, the process lifecycle's among them.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.garrorio.evromex.androidx-startup")
        val activity = AppHost.launch(AppHost.intent(System.getProperty("start.action"), System.getProperty("start.uri")))
        println("=== screen ===")
        print(AppHost.viewTree(activity))
        val file = File(System.getProperty("start.screenshot")?.takeIf { it.isNotEmpty() } ?: "target/start-screen.png")
        AppHost.screenshot(activity, file)
        println("=== screenshot: ${file.absolutePath} ===")
    }

    companion object {
        /** Runs the class above in this (forked) JVM; exits with its result. */
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartScreen::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
