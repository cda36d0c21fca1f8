/*
 * Picks a sync period in milliseconds: 900000 (fifteen minutes) when frequent is true, else
 * 43200000 (twelve hours).
 */
package app.sync;

import java.util.concurrent.TimeUnit;

public abstract class SyncIntervals {
  private static final long TWELVE_HOURS_MILLIS = TimeUnit.HOURS.toMillis(12L);
  private static final long FIFTEEN_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(15L);

  public static final long getIntervalMillis(boolean frequent) {
    return frequent ? FIFTEEN_MINUTES_MILLIS : TWELVE_HOURS_MILLIS;
  }
}
