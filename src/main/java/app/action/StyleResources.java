/*
 * Holds one hard-coded int value in a non-final static field.
 */
package app.action;

public abstract class StyleResources {
    public static int id = 2131886089;
}
