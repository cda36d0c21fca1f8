// Stand-in for Realm Java's io.realm.FieldAttribute (Realm's native core cannot load on this JVM).
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
