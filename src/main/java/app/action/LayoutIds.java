package app.action;

/**
 * Not final, so not switch case labels. Gaps are uneven, e.g. layouta 2131558456 and layoutb
 * 2131558481, so never step between ids by arithmetic.
 */
public abstract class LayoutIds {
    public static int layouta = 2131558456;
    public static int layoutb = 2131558481;
    public static int layoutc = 2131558482;
    public static int layoutd = 2131558523;
    public static int layoute = 2131558524;
    public static int layoutf = 2131558526;
    public static int layoutg = 2131558531;
    public static int layouth = 2131558532;
    public static int layouti = 2131558533;
    public static int layoutj = 2131558535;
    public static int layoutk = 2131558536;
    public static int layoutl = 2131558537;
    public static int layoutm = 2131558542;
    public static int layoutn = 2131558631;
    public static int layouto = 2131558632;
    public static int layoutp = 2131558659;
    public static int layoutq = 2131558710;
    public static int layoutr = 2131558712;
    public static int layouts = 2131558719;
    public static int layoutt = 2131558720;
}
