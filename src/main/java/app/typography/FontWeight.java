/*
 * Maps four weights to a FontStyleValue each, built once when the enum loads; Typography passes
 * getAttributes into every text style it builds.
 */
package app.typography;

import com.garrorio.uicomponents.android.v_2;

import font.FontSpecBuilder;
import font.FontSpecFactory;
import font.FontStyleValue;

/**
 * Enumeration of font weights with their corresponding style values.
 */
public enum FontWeight {
    LIGHT(FontSpecBuilder.create(FontSpecFactory.create(v_2.d, null, 0, 0, 14, null))),
    REGULAR(FontSpecBuilder.create(FontSpecFactory.create(v_2.f, null, 0, 0, 14, null))),
    MEDIUM(FontSpecBuilder.create(FontSpecFactory.create(v_2.e, null, 0, 0, 14, null))),
    BOLD(FontSpecBuilder.create(FontSpecFactory.create(v_2.c, null, 0, 0, 14, null))),
    ;

    /**
     * Built in the constant's initializer and returned as the same reference on every call.
     */
    private final FontStyleValue attributes;

    FontWeight(FontStyleValue attributes) {
        this.attributes = attributes;
    }

    public final FontStyleValue getAttributes() {
        return attributes;
    }
}
