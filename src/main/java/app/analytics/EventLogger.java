/*
 * Declares a logging contract covering actions, events with Kotlin Pair parameters, errors with
 * their Throwable, warnings, user properties, tags, logged-in state and session start.
 */
package app.analytics;

import app.tracking.TrackingMetaData;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public interface EventLogger {
  /**
   * log action and params
   */
  void logAction(String action, String params);

  /**
   * log event and params
   */
  void logEventWithParams(String event, Pair... params);

  void logError(String message, Throwable error);

  void logWarning(String message);

  void flushLogs();

  void clearLogs();

  void logState(TrackingMetaData.LoggedInState state);

  void setUserProperty(String key, String value);

  void setTag(String key, String value);

  /**
   * The body is a one-argument Kotlin function handed to the logger.
   */
  void runLogged(Function1 body);

  void startSession();
}
