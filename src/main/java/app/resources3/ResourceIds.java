/*
 * Exposes one public mutable static int holding a resource identifier value.
 */
package app.resources3;

public abstract class ResourceIds {

    public static int resourceId = 2131951647;
}
