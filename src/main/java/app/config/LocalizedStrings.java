/*
 * Extends ResourceProvider with a single String lookup by integer resource id.
 */
package app.config;

import app.auth2.ResourceProvider;

public interface LocalizedStrings extends ResourceProvider {
  String getString2(int resId);
}
