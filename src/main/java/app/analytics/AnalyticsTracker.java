/*
 * Declares the analytics calls the app makes without binding to a backend: events with a group or
 * with key-value Pairs, screens, super properties and user traits, opt-in choices, purchases and
 * dated events.
 */
package app.analytics;

import java.util.Date;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public interface AnalyticsTracker {

  void trackEvent(String key, String group);

  void trackEventWithParams(String key, Pair... params);

  /**
   * Takes a no-argument Kotlin function instead of ready-built event data, so the caller hands
   * over the code that produces it.
   */
  void trackLazy(Function0 trackingLambda);

  void trackScreen(String eventName, Map contextData);

  void setSuperProperties(Map traits);

  void trackTarget(Object id, String eventName, Map data);

  void setUserTraits(Map traits);

  void trackOptIn(
      boolean hasOptedIn,
      String optInPrompt,
      boolean willGetManyPushes,
      String blogPrompt,
      String blogTopic);

  void trackPurchase(String result);

  void trackDate(String eventName, Date date);
}
