/*
 * Lists the two display modes, calendar and list, each returning its fixed string from getValue.
 */
package app.analytics;

public enum ViewMode {
  VALUE_MODE_CALENDAR("calendar"),
  VALUE_MODE_LIST("list");

  private final String value;

  ViewMode(String value) {
    this.value = value;
  }

  public final String getValue() {
    return value;
  }
}
