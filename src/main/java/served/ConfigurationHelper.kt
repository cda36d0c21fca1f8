package served

import android.content.res.Configuration
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Sets the font weight adjustment of a configuration (Android 12 and later).
 */
object ConfigurationHelper {
    @RequiresApi(Build.VERSION_CODES.S)
    fun setFontWeightAdjustment(configuration: Configuration, adjustment: Int) {
        configuration.fontWeightAdjustment = adjustment
    }
}
