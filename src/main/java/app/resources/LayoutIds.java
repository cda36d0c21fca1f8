/*
 * Holds two literal layout resource IDs as mutable static ints.
 */
package app.resources;

public abstract class LayoutIds {
  public static int layout7f030000 = 2130903040;
  public static int layout7f030001 = 2130903041;
}
