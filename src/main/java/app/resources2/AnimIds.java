/*
 * Two fixed int literals in non-final static fields of an abstract class.
 */
package app.resources2;

public abstract class AnimIds {

  public static int ID_a = 2131427342;

  public static int ID_b = 2131427386;

}
