/*
 * Lists the five button variants; $ENTRIES holds them in declaration order.
 */
package fsb;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ButtonVariant {
    PRIMARY,
    SECONDARY,
    TERTIARY,
    TRANSPARENT,
    FAB;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
