package res;

/**
 * Raw resources that the screens play, by the names they use.
 */
public abstract class RawIds {
    public static int registerVideo = com.garrorio.evromex.R.raw.register_video;
}
