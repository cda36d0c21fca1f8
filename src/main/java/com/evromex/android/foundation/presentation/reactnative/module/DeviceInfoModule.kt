/*
 * Exposes window pixel dimensions to JavaScript as a map with width and height keys. The size
 * comes from the bridge's current activity or, when that is null, from the fragment last
 * registered with ActivityHolder. If neither yields an activity, the promise resolves with 0 and 0
 * rather than rejecting.
 */
package com.evromex.android.foundation.presentation.reactnative.module

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import app.reactnative.ActivityHolder
import app.reactnative.CurrentScreen
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

class DeviceInfoModule(val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "DeviceInfoModule"
    }

    fun getActivityVisibleSize(context: Context): Pair<Int, Int> {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // API 30 and newer read the current window bounds; older releases fall back to the
        // deprecated Display.getSize on the default display.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = windowManager.currentWindowMetrics.bounds
            bounds.width() to bounds.height()
        } else {
            val defaultDisplay = windowManager.defaultDisplay
            val point = Point()
            defaultDisplay.getSize(point)
            point.x to point.y
        }
    }

    @ReactMethod
    @Throws(JSONException::class)
    fun getWindowPixelSize(promise: Promise) {
        try {
            var activity = currentActivity
            if (activity == null) {
                val currentScreen: CurrentScreen? = ActivityHolder.getCurrentScreen()
                activity = currentScreen?.currentFragment()?.activity
            }
            // Example: when no activity is found, both values become 0 and JavaScript receives
            // width 0 and height 0.
            val (screenWidth, screenHeight) = activity?.let { getActivityVisibleSize(it) } ?: (0 to 0)
            val deviceInfoMap = Arguments.createMap()
            deviceInfoMap.putInt("width", screenWidth)
            deviceInfoMap.putInt("height", screenHeight)
            promise.resolve(deviceInfoMap)
        } catch (e: Exception) {
            // Failures reject with code getDeviceInfoError and are also sent as an analytics
            // event, so they reach both the caller and tracking.
            promise.reject("getDeviceInfoError", e.message)
            SensorsDataAPI.sharedInstance().track(
                "EvromexPageException",
                JSONObject().apply {
                    put("exception_type", "Exception")
                    put("exception_key", e.message)
                    put("exception_message", "getWindowPixelSize failed")
                    put("page_name", "首页")
                }
            )
        }
    }

}
