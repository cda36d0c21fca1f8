package app.bridge;

import Fg.b_2;
import Fg.w_2;

import java.util.List;

/**
 * Implementations must supply all four calls. getSession and getSettings both return w_2, so the
 * type alone does not tell the two results apart.
 */
public interface ConnectorApi  {

  w_2 getSession();

  b_2 lookupUser (String query);

  w_2 getSettings();

  /**
   * The parameter is a raw List, so element types are not checked at compile time, and a list of
   * any element type compiles here.
   */
  b_2 fetchItems (List items);

}
