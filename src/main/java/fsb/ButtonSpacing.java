/*
 * Declares start, between and end spacing; DefaultImpls gives static fallbacks of h_2.j(0) for
 * both edges and h_2.j(1) between buttons.
 */
package fsb;

import w1.h_2;

public interface ButtonSpacing {
    float getStart();

    float getBetween();

    float getEnd();

    abstract class DefaultImpls {
        public static float getStart(ButtonSpacing buttonSpacing) {
            return h_2.j(0);
        }

        public static float getBetween(ButtonSpacing buttonSpacing) {
            return h_2.j(1);
        }

        public static float getEnd(ButtonSpacing buttonSpacing) {
            return h_2.j(0);
        }
    }
}
