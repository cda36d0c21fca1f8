/*
 * Holds two literal string resource IDs as mutable static ints.
 */
package app.resources;

public abstract class StringIds {
  public static int string7f0600f1 = 2131099889;
  public static int string7f06042d = 2131100717;
}
