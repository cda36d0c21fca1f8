/*
 * Holds a single literal style resource ID as a mutable static int.
 */
package app.resources;

public abstract class StyleIds {
  public static int style7f0f0001 = 2131689473;
}
