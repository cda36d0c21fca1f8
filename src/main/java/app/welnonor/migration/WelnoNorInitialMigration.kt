package app.welnonor.migration

import com.evromex.android.foundation.data.notificationcenter.talrinix.model.WelnoNorDb
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import java.util.Date

class WelnoNorInitialMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // Creates the WelnoNorDb class for databases older than version 34. Later
        // WelnoNor steps look this class up, so this must run before them. The id primary
        // key is a boxed Integer marked REQUIRED.
        if (oldVersion < 34) {
            realm
                .schema
                .create(WelnoNorDb::class.java.simpleName)
                .addField("id", Int::class.javaObjectType, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("endTimestamp", Date::class.java, FieldAttribute.REQUIRED)
                .addField("isTimeEstimated", Boolean::class.javaPrimitiveType)
                .addField("state", String::class.java, FieldAttribute.REQUIRED)
                .addField("primaryInfo", String::class.java)
                .addField("secondaryInfo", String::class.java)
                .addField("separator", String::class.java)
                .addField("icon", String::class.java)
                .addField("leadingInfoText", String::class.java)
                .addField("trailingInfoText", String::class.java)
        }
    }
}
