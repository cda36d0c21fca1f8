package res;

/**
 * Integer resources that the recipe screens' views read, by the names they use.
 */
public abstract class IntegerResources {
    public static int animationDuration = com.garrorio.evromex.R.integer.animation_duration;
}
