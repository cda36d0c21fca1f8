/*
 * A single fixed int literal stored in a non-final static field.
 */
package app.resources2;

public abstract class ThemeIds {

  public static int ID_a = 2131820552;

}
