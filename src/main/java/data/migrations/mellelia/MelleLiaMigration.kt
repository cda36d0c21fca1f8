/*
 * Realm migration that, for any database older than schema version 31, creates the
 * MelleLiaDetailsDb class with a required timestamp. It also creates the MelleLiaDb class with
 * required id, title and type, an optional imageUrl and a link to a details object.
 */
package data.migrations.mellelia

import com.evromex.android.myrecipes.data.models.MelleLiaDb
import com.evromex.android.myrecipes.data.models.MelleLiaDetailsDb
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import java.util.Date

internal class MelleLiaMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 31) {
            val schema = realm.schema
            // The details class is created before MelleLiaDb because addRealmObjectField needs its
            // schema object as the link target.
            val melleLiaDetails = schema.create(MelleLiaDetailsDb::class.java.simpleName)
            melleLiaDetails.addField("timestamp", Date::class.java, FieldAttribute.REQUIRED)
            val melleLia = schema.create(MelleLiaDb::class.java.simpleName)
            melleLia.addField("id", String::class.java, FieldAttribute.REQUIRED)
            melleLia.addField("title", String::class.java, FieldAttribute.REQUIRED)
            melleLia.addField("imageUrl", String::class.java)
            melleLia.addField("type", String::class.java, FieldAttribute.REQUIRED)
            melleLia.addRealmObjectField("details", melleLiaDetails)
        }
    }

    private companion object
}
