package app.widget3;

import com.evromex.android.presentation.widget.latestrecipe.multiple.LatestMultipleRecipesWidgetProvider;
import com.evromex.android.presentation.widget.latestrecipe.multiple.LatestMultipleRecipesWidgetUpdateService;
import com.evromex.android.presentation.widget.latestrecipe.single.LatestRecipeWidgetProvider;
import com.evromex.android.presentation.widget.latestrecipe.single.LatestRecipeWidgetUpdateService;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Links each of two widget kinds to its provider class, its update service class and an integer
 * id. Code that holds a WidgetType can therefore look up the classes and id for that kind through
 * the final getters.
 */
public enum WidgetType {
    /**
     * The third argument becomes getWidgetId, which is 33 for SINGLE and 35 for MULTIPLE.
     */
    SINGLE(LatestRecipeWidgetProvider.class, LatestRecipeWidgetUpdateService.class, 33),
    MULTIPLE(LatestMultipleRecipesWidgetProvider.class, LatestMultipleRecipesWidgetUpdateService.class, 35);

    private static final EnumEntries<WidgetType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int widgetId;
    /**
     * Both class fields are raw Class references, so callers receive no type parameter.
     */
    private final Class providerClass;
    private final Class serviceClass;

    WidgetType(Class providerClass, Class serviceClass, int widgetId) {
        this.providerClass = providerClass;
        this.serviceClass = serviceClass;
        this.widgetId = widgetId;
    }

    public final Class getProviderClass() {
        return this.providerClass;
    }

    public final Class getServiceClass() {
        return this.serviceClass;
    }

    public final int getWidgetId() {
        return this.widgetId;
    }
}
