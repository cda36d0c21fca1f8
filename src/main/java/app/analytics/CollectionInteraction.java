/*
 * Lists the collection actions that can be reported, each built with a fixed lowercase string that
 * getValue returns unchanged.
 */
package app.analytics;

public enum CollectionInteraction {
  VALUE_COLLECTION_INTERACTION_SHARE_COLLECTION("share_collection"),
  VALUE_COLLECTION_INTERACTION_RENAME_COLLECTION("rename_collection"),
  VALUE_COLLECTION_INTERACTION_DELETE_COLLECTION("delete_collection");

  private final String value;

  CollectionInteraction(String value) {
    this.value = value;
  }

  public final String getValue() {
    return value;
  }
}
