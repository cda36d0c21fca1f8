package app.startup

import android.content.Context

/**
 * Runs the start-up work a screen asks for before its first use. In this build the Application
 * does the app's start-up work when the process starts, so nothing is left to run here.
 */
object StartupInitializer {
    fun init(context: Context) = Unit
}
