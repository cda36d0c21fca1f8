/*
 * Holds dimension resource IDs as static int fields that are not final, so any code can reassign
 * them; three are literal ints and four are read from the generated R class.
 */
package app.resources;

public abstract class DimenIds {
  public static int dimen7f07028b = 2131165835;
  public static int dimen7f0703f0 = 2131166192;
  public static int dimen7f0703f5 = 2131166197;
  public static int labelEndPadding = com.garrorio.evromex.R.dimen.label_end_padding;
  public static int inputSpacing = com.garrorio.evromex.R.dimen.input_spacing;
  public static int dimenAlphaMax = com.garrorio.evromex.R.dimen.dimen_alpha_max;
  public static int dryPixel = com.garrorio.evromex.R.dimen.dry_pixel;
}
