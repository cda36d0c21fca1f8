package app.network;

import app.reactive.Single;

public interface RequestSource {
  /**
   * Returns a raw Single, so callers get no compile-time element type.
   */
  Single getRequest();
}
