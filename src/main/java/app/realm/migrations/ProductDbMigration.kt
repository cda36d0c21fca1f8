/*
 * Creates the Realm table for ProductDb when migrating a database whose schema version is older
 * than 41.
 */
package app.realm.migrations

import com.evromex.android.profile.data.purchases.model.ProductDb
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class ProductDbMigration : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // The table is named after ProductDb's simple class name, so it has to match that model
        // class. runtimeInMonths is added without attributes, while id is the required primary key
        // and title and description are required.
        if (oldVersion < 41) {
            val productDbSchema = realm.schema.create(ProductDb::class.java.simpleName)
            productDbSchema.addField(
                "id",
                String::class.java,
                FieldAttribute.PRIMARY_KEY,
                FieldAttribute.REQUIRED
            )
                .addField("runtimeInMonths", Int::class.java)
                .addField("title", String::class.java, FieldAttribute.REQUIRED)
                .addField(
                    "description", String::class.java,
                    FieldAttribute.REQUIRED
                )
        }
    }

    private companion object
}
