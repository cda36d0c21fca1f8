/*
 * A single fixed int literal kept in a non-final static field.
 */
package app.resources2;

public abstract class MiscIds {

  public static int ID_a = 2130903042;

}
