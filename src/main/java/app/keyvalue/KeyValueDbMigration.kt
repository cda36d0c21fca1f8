/*
 * Realm migration that, when upgrading from schema version 1, ensures the key/value table exists
 * and copies every entry of the global shared preferences store into it. Any other old version
 * passes through unchanged.
 */
package app.keyvalue

import com.evromex.android.foundation.data.keyvalue.KeyValueDb
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class KeyValueDbMigration(private val sharedPreferencesDataSource: SharedPreferencesGlobalStore) : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // That's where you make every migration steps
        if (oldVersion == 1L) {
            val schema = realm.schema
            // The lookup by simple class name keeps a schema that already has the table from
            // failing on a second create.
            if (schema.get(KeyValueDb::class.java.simpleName) == null) {
                schema.create(KeyValueDb::class.java.simpleName)
                        .addField("key", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                        .addField("value", String::class.java, FieldAttribute.REQUIRED)
            }

            // copy every global shared preference into the key/value table
            val entries = sharedPreferencesDataSource.all.blockingGet()
            // blockingGet reads the preferences synchronously inside the migration, and each
            // preference key becomes the primary key of one new row.
            for (key in entries.keys) {
                // createObject with a primary key requires that the key is not already in the
                // table.
                val obj = realm.createObject(KeyValueDb::class.java.simpleName, key)
                obj.setString("value", entries[key])
            }
        }

    }

    companion object
}
