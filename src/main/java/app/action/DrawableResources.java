package app.action;

/** The drawables that the notification workers name. */
public abstract class DrawableResources {
    public static int ic_notification = com.garrorio.evromex.R.drawable.ic_notification;
}
