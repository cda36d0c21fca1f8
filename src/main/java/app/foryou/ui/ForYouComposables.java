package app.foryou.ui;

import B0.c_2;

import kotlin.jvm.functions.Function2;

/**
 * Holds the single composable content lambda for the For You screen. It is built once, when the
 * class loads.
 */
public final class ForYouComposables {
    
    /**
     * Shared singleton. Callers reach getContent through this instance.
     */
    public static final ForYouComposables instance = new ForYouComposables();
    
    // Composable lambda registered under its fixed group key
    private static Function2 content = c_2.c(1509564958, false, ForYouContent.instance);
    
    /**
     * Returns the same Function2 object on every call.
     */
    public final Function2 getContent() {
        return content;
    }
}
