/*
 * Holds twelve literal menu resource IDs. The fields are static and not final, so any assignment
 * elsewhere changes the value every later reader gets, and nothing here ties them to the generated
 * R class.
 */
package app.resources;

public abstract class MenuIds {
  public static int menu7f0d0022 = 2131558434;
  public static int menu7f0d0023 = 2131558435;
  public static int menu7f0d0024 = 2131558436;
  public static int menu7f0d0027 = 2131558439;
  public static int menu7f0d0075 = 2131558517;
  public static int menu7f0d008a = 2131558538;
  public static int menu7f0d008c = 2131558540;
  public static int menu7f0d0094 = 2131558548;
  public static int menu7f0d0095 = 2131558549;
  public static int menu7f0d0097 = 2131558551;
  public static int menu7f0d009b = 2131558555;
  public static int menu7f0d0132 = 2131558706;
}
