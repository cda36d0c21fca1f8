package app.mellelia;

import java.util.List;

public interface ListConverter<I, O> {
  /**
   * Converts the given list as a whole; the result type is the implementation's.
   */
  O convert(List<I> list);
}
