package app.math;

import kotlin.ranges.RangesKt;

public abstract class EasingMath {
  // Adds the increment, damped by a cubic curve while base is below its magnitude; never returns less than zero.
  public static final float clampedEaseAdd(float base, float increment) {
    // Example: base 2, increment 4 gives factor 1 + (-0.5)^3 = 0.875, so the result is 5.5.
    float factor = base < Math.abs(increment)
      ? 1 + (float) Math.pow(base * 1.0F / Math.abs(increment) - 1, 3)
      : 1.0f;

    return RangesKt.coerceAtLeast(base + increment * factor, 0.0f);
  }
}
