/*
 * Two fixed int literals held in non-final static fields here.
 */
package app.resources2;

public abstract class MenuIds {

  public static int ID_a = 2131886088;

  public static int ID_b = 2131886091;

}
