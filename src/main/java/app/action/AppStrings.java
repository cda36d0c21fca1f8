package app.action;

/**
 * The strings that ActionRouter names.
 */
public abstract class AppStrings {
    public static int mailChooserTitle = com.garrorio.evromex.R.string.mail_chooser_title;
    public static int recipeLink = com.garrorio.evromex.R.string.recipe_link;
}
