/*
 * Holds fixed button dimensions, computed once in the static initializer and reached through the
 * INSTANCE singleton; of these values, iconSize alone has a getter.
 */
package fsb;

import a0.C_2;

import androidx.compose.foundation.layout.D_2;

import w1.h_2;
import w1.i_2;

public final class FsbDimens {

    public static final FsbDimens INSTANCE = new FsbDimens();

    private static final C_2 contentPadding;
    private static final float minHeight;
    private static final float minWidth;
    private static final float fabSize;

    private static final long iconSize;

    static {
        C_2 paddingValues = D_2.b(h_2.j(16), h_2.j(14));
        contentPadding = paddingValues;
        // minHeight and fabSize share this 48, so both hold h_2.j(48).
        float size = 48;
        minHeight = h_2.j(size);
        minWidth = h_2.j(96);
        fabSize = h_2.j(size);
        float iconSide = 20;
        // Both sides of the icon come from the same 20, passed twice to i_2.b to form one long.
        iconSize = i_2.b(h_2.j(iconSide), h_2.j(iconSide));
    }

    private FsbDimens() {
    }

    public final long getIconSize() {
        return iconSize;
    }
}
