/*
 * Wraps IconPreview and EmptyPreview once each with c_2.c during class initialization, using the
 * same numeric keys as their trace calls, and exposes the two resulting Function2 values through
 * getters.
 */
package ui.samples;

import B0.c_2;

import kotlin.jvm.functions.Function2;

public final class SampleButtonComposables {

    public static final SampleButtonComposables INSTANCE;

    private static Function2 iconButtonSample;

    private static Function2 emptyButtonSample;

    static {
        INSTANCE = new SampleButtonComposables();
        iconButtonSample = c_2.c(1232359444, false, IconPreview.INSTANCE);
        emptyButtonSample = c_2.c(-632438154, false, EmptyPreview.INSTANCE);
    }

    public final Function2 getEmptyButtonSample() {
        return emptyButtonSample;
    }

    public final Function2 getIconButtonSample() {
        return iconButtonSample;
    }
}
