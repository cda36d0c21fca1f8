/*
 * Holds two hard-coded int values in non-final, run-time-read static fields.
 */
package app.action;

public abstract class MiscResources {

    public static int first = 2131689472;
    public static int second = 2131689474;
}
