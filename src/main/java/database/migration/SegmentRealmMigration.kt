/*
 * Adds the Realm schema for segments when migrating from a version below 47: a class holding a
 * required string primary key, cluster, and a list of string cohorts.
 */
package database.migration

import com.evromex.android.foryou.data.datasource.SegmentDb
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class SegmentRealmMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // Only databases older than version 47 get the class, so later migrations leave the
        // existing schema alone.
        if (oldVersion < 47) {
            // The class name comes from SegmentDb's simple name, so renaming that class changes
            // the schema name that is expected.
            realm.schema.create(SegmentDb::class.java.simpleName).apply {
                addField(
                    SegmentDb::cluster.name,
                    String::class.java,
                    FieldAttribute.REQUIRED,
                    FieldAttribute.PRIMARY_KEY
                )
                addRealmListField(SegmentDb::cohorts.name, String::class.java)
            }
        }
    }

    private companion object
}
