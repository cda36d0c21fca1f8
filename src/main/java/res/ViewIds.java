package res;

/**
 * Resource ids that the recipe screens' views look up, by the names they use.
 */
public abstract class ViewIds {
    public static int cancelButton = com.garrorio.evromex.R.id.cancelButton;
    public static int cancelButtonMultiline = com.garrorio.evromex.R.id.cancelButtonMultiline;
    public static int ratingLabel = com.garrorio.evromex.R.id.ratingLabel;
    public static int ratingStarIndex = com.garrorio.evromex.R.id.ratingStarIndex;
    public static int ratingStars = com.garrorio.evromex.R.id.ratingStars;
    public static int saveButton = com.garrorio.evromex.R.id.saveButton;
    public static int saveButtonMultiline = com.garrorio.evromex.R.id.saveButtonMultiline;
}
