/*
 * Two fixed int literals held in non-final static fields, nothing computed.
 */
package app.resources2;

public abstract class ArrayIds {

  public static int ID_a = 2132017659;

  public static int ID_b = 2132017788;

}
