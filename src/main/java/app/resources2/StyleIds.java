/*
 * A single fixed int literal held in a non-final static field.
 */
package app.resources2;

public abstract class StyleIds {

  public static int ID_a = 2131689475;

}
