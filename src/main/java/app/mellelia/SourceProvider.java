package app.mellelia;

import Fg.b_2;
import Fg.i_2;

import java.util.List;

public interface SourceProvider {
  b_2 getPrimarySource();

  i_2 getSecondarySource();

  /**
   * Takes a raw List and returns the same type as getPrimarySource.
   */
  b_2 createSource(List list);
}
