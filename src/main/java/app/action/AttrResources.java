/*
 * Two hard-coded int values, non-final, so read at run time.
 */
package app.action;

public abstract class AttrResources {
    public static int first = 2130903044;
    public static int second = 2130903058;
}
