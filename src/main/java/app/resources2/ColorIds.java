/*
 * Holds ten fixed literals, ID_a to ID_j, ascending with the letter, and fields copied from
 * R.color when the class initializes. No field is final, so none is a compile-time constant.
 */
package app.resources2;

public abstract class ColorIds {

  public static int ID_a = 2131099693;
  /**
   * Each R-backed field holds only an id; the color itself comes from a resource lookup, which
   * picks the value for the current configuration.
   */
  public static int progressDefault = com.garrorio.evromex.R.color.cooking_progress_default;
  public static int progressPaused = com.garrorio.evromex.R.color.cooking_progress_paused;

  public static int ID_b = 2131099730;

  public static int ID_c = 2131099802;

  public static int ID_d = 2131099864;

  public static int ID_e = 2131099881;

  public static int ID_f = 2131099882;

  public static int ID_g = 2131099883;

  public static int ID_h = 2131099889;

  public static int ID_i = 2131099892;

  public static int ID_j = 2131099893;

  public static int textPrimary = com.garrorio.evromex.R.color.text_primary;

  public static int textDisabled = com.garrorio.evromex.R.color.text_disabled;

  public static int swipeRefreshColor = com.garrorio.evromex.R.color.swipeRefreshColor;

}
