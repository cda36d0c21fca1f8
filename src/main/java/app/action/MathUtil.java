/*
 * Scales a double by 2^exponent, e.g. (3.0, 2) gives 12.0.
 */
package app.action;

public abstract class MathUtil {

    public static final double scaleByPowerOfTwo(double value, int exponent) {
        return Math.pow(2.0d, exponent) * value;
    }
}
