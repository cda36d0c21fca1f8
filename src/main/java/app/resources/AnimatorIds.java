/*
 * Holds a literal animator ID and a font ID read from R.
 */
package app.resources;

public abstract class AnimatorIds {
  public static int animator7f090006 = 2131296262;
  public static int radioButtonFont = com.garrorio.evromex.R.font.radio_button_font;
}
