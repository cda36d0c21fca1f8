package app.galtarex.migration

import com.evromex.android.galtarex.data.datasource.MideVioDb
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

internal class InitialSchemaMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 12) {
            // Unlike get, create expects no recipe class yet; the class name must equal
            // MideVioDb's simple name, as later migrations look it up.
            realm.schema.create(MideVioDb::class.java.simpleName).apply {
                addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                addField("title", String::class.java, FieldAttribute.REQUIRED)
                addField("imageUrl", String::class.java, FieldAttribute.REQUIRED)
            }
        }
    }
}
