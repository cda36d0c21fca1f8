/*
 * One fixed literal plus isTablet, copied from R.bool at initialization.
 */
package app.resources2;

public abstract class FlagIds {

  public static int ID_a = 2131034118;

  public static int isTablet = com.garrorio.evromex.R.bool.isTablet;

}
