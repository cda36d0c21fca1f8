/*
 * Declares one lookup that returns a w_2 for an id together with a map of string keys to string
 * values.
 */
package deeplink;

import Fg.w_2;

import java.util.Map;

public interface RequestLoader {
  w_2 load(String id, Map<String, String> parameters);
}
