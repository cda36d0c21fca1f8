/*
 * Holds three literal plural resource IDs as mutable static ints.
 */
package app.resources;

public abstract class PluralIds {
  public static int plural7f120005 = 2131886085;
  public static int plural7f120006 = 2131886086;
  public static int plural7f120007 = 2131886087;
}
