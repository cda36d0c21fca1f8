/*
 * Holds drawable resource IDs: seven literal ints and two values read from the generated R class,
 * backArrow pointing at the home-as-up icon. None is final, so any assignment elsewhere changes
 * them.
 */
package app.resources;

public abstract class DrawableIds {
  public static int drawable7f0800b3 = 2131230899;
  public static int drawable7f0800bf = 2131230911;
  public static int drawable7f080130 = 2131231024;
  public static int drawable7f08017f = 2131231103;
  public static int drawable7f0802e1 = 2131231457;
  public static int drawable7f0802e3 = 2131231459;
  public static int drawable7f0803ea = 2131231722;
  public static int backArrow = com.garrorio.evromex.R.drawable.home_as_up_icon;
  public static int dialogBackground = com.garrorio.evromex.R.drawable.dialog_background;
}
