package app.mellelia;

import Fg.w_2;

import java.util.List;

public interface ListConverter {
  /**
   * Raw List input: the compiler checks no element type at call sites.
   */
  w_2 convert(List list);
}
