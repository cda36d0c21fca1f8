/*
 * Below version 24, drops the OwnedThermomixVersionsDb class that
 * OwnedThermomixVersionsCreationMigration creates below version 6, matching it by the same literal
 * name.
 */
package app.db.migrations

import io.realm.DynamicRealm
import io.realm.RealmMigration

class ThermomixVersionRemovalMigration : RealmMigration {
    private companion object {
        private const val VERSION_24 = 24L
    }

    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long,
    ) {
        if (oldVersion < VERSION_24) {
            with(realm.schema) {
                remove("OwnedThermomixVersionsDb")
            }
        }
    }
}
