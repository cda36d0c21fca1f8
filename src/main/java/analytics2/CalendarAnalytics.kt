package analytics2

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import org.json.JSONObject

/**
 * Sends calendar events to SensorsDataAPI. Event names and property keys are what reports group
 * by, so renaming one splits new data from existing data.
 */
object CalendarAnalytics {

    private const val PAGE_NAME = "日历"

    /**
     * CalendarPageOperation - 点击日历页面按钮
     * @param clickContent String 点击内容
     */
    fun trackCalendarClick(clickContent: String) {
        val props = JSONObject().apply {
            put("click_content", clickContent)
            put("page_name", PAGE_NAME)
        }
        SensorsDataAPI.sharedInstance().track("CalendarPageOperation", props)
    }

    /**
     * CookingPlanRecipeRecipeOperation - 对日历中食谱的操作
     * @param pageView String 所在页面视图
     * @param recipeName String 食谱名字
     * @param recipeId String 食谱ID
     * @param clickType String 点击类型
     */
    fun trackCookingPlanRecipeClick(pageView: String, recipeName: String, recipeId: String, clickType: String) {
        val props = JSONObject().apply {
            // page_section and page_name both carry PAGE_NAME.
            put("page_section", PAGE_NAME)
            put("page_view", pageView)
            put("recipe_name", recipeName)
            put("recipe_id", recipeId)
            put("click_type", clickType)
            put("page_name", PAGE_NAME)
        }
        SensorsDataAPI.sharedInstance().track("CookingPlanRecipeRecipeOperation", props)
    }
}
