/*
 * Below version 6, creates a class with one string column that is both its primary key and
 * required.
 */
package app.db.migrations

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class OwnedThermomixVersionsCreationMigration : RealmMigration {
    private companion object {
        private const val VERSION_6 = 6L
    }

    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long,
    ) {
        if (oldVersion < VERSION_6) {
            with(realm.schema) {
                // The class is named by a literal string. ThermomixVersionRemovalMigration removes
                // it by the same literal, so the two strings must stay equal.
                val ownedThermomixVersions = create("OwnedThermomixVersionsDb")
                ownedThermomixVersions.addField(
                    "thermomixVersion",
                    String::class.java,
                    FieldAttribute.PRIMARY_KEY,
                    FieldAttribute.REQUIRED,
                )
            }
        }
    }
}
