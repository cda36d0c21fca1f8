/*
 * Holds literals ID_a to ID_v, whose values rise with the letter, then fields copied from R.dimen
 * when the class first initializes. No field is final, so none is a constant expression and none
 * can serve as a switch case label or annotation value.
 */
package app.resources2;

public abstract class DimenIds {

  /**
   * ID_a and ID_b are consecutive, 2131165835 and 2131165836, but the run then jumps to ID_c at
   * 2131166093, so the letters carry no fixed step.
   */
  public static int ID_a = 2131165835;

  public static int ID_b = 2131165836;

  public static int ID_c = 2131166093;

  public static int ID_d = 2131166094;

  public static int ID_e = 2131166095;

  public static int ID_f = 2131166098;

  public static int ID_g = 2131166111;

  public static int ID_h = 2131166119;

  public static int ID_i = 2131166134;

  public static int ID_j = 2131166144;

  public static int ID_k = 2131166153;

  public static int ID_l = 2131166155;

  public static int ID_m = 2131166157;

  public static int ID_n = 2131166158;

  public static int ID_o = 2131166159;

  public static int ID_p = 2131166162;

  public static int ID_q = 2131166180;

  public static int ID_r = 2131166181;

  public static int ID_s = 2131166183;

  public static int ID_t = 2131166192;

  public static int ID_u = 2131166193;

  public static int ID_v = 2131166197;

  public static int actionSheetPadding = com.garrorio.evromex.R.dimen.action_sheet_padding;
  public static int emptyStateBottomSpacing = com.garrorio.evromex.R.dimen.empty_state_bottom_spacing;
  public static int contentSpacing = com.garrorio.evromex.R.dimen.content_spacing;
  /**
   * spacing and cornerRadius drop the served_ prefix of the R entries they copy,
   * served_card_spacing and served_image_corner_radius, so trace them by the R name.
   */
  public static int spacing = com.garrorio.evromex.R.dimen.served_card_spacing;
  public static int cornerRadius = com.garrorio.evromex.R.dimen.served_image_corner_radius;
  public static int titleBottomSpacing = com.garrorio.evromex.R.dimen.title_bottom_spacing;
  public static int textTopSpacing = com.garrorio.evromex.R.dimen.text_top_spacing;
}
