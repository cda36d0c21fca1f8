package app.di2;

/**
 * The sub-menu entries' icons (legal information and account settings), by the names the profile
 * view model reads them under.
 */
public abstract class Icons {
  public static int ic_exclamation_triangle = com.garrorio.evromex.R.drawable.ic_exclamation_triangle;
  public static int ic_information_circle = com.garrorio.evromex.R.drawable.ic_information_circle;
  public static int ic_lock = com.garrorio.evromex.R.drawable.ic_lock;
  public static int ic_language = com.garrorio.evromex.R.drawable.ic_language;
  public static int ic_bin = com.garrorio.evromex.R.drawable.ic_bin;
}
