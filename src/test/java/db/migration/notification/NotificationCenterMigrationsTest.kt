/*
 * Runs the notification-center and WelnoNor migration steps one by one on a DynamicRealm opened at
 * a chosen schema version. Each step is passed the old version and 47 as the new one, and the
 * resulting schema and data are then inspected. Steps are called in the order a full upgrade
 * needs, because later steps change classes that earlier ones create.
 */
package db.migration.notification

import app.welnonor.migration.WelnoNorInitialMigration
import app.welnonor.migration.WelnoNorStateTimestampMigration
import io.realm.DynamicRealm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.TimeUnit

class NotificationCenterMigrationsTest {
    /**
     * A Realm with the default configuration at the given schema version, opened dynamically so
     * the steps can change its schema.
     */
    private fun realmAt(version: Long) =
        DynamicRealm.getInstance(RealmConfiguration.Builder().schemaVersion(version).build())

    @Test
    fun upgradeFrom24GivesStoredItemsSixtyDaysAndDropsTheIcon() {
        // V25 and V27 run first so the class exists before an item is stored for the later steps
        // to migrate.
        val realm = realmAt(24)
        NotificationCenterMigrationV25().migrate(realm, 24, 47)
        NotificationCenterMigrationV27().migrate(realm, 24, 47)
        val item = realm.createObject("NotificationCenterItemDb", "n1")
        item.set("addedTimeStamp", 1_000L)
        listOf(NotificationCenterMigrationV29(), NotificationCenterMigrationV30(), NotificationCenterMigrationV33(), NotificationCenterMigrationV46())
            .forEach { it.migrate(realm, 24, 47) }

        // Sixty days after the stored time: 1,000 + 5,184,000,000 = 5,184,001,000 ms.
        assertEquals(1_000L + TimeUnit.DAYS.toMillis(60), item.getLong("validUntilInMillis"))
        val schema = realm.schema.get("NotificationCenterItemDb")!!
        assertFalse(schema.hasField("icon"))
        assertTrue(schema.isPrimaryKey("id") && schema.isNullable("type"))
    }

    @Test
    fun stepsGuardedBelowTheOldVersionLeaveTheSchemaAlone() {
        // Starting from version 36, none of these three steps creates either class.
        val realm = realmAt(36)
        listOf(NotificationCenterMigrationV25(), NotificationCenterMigrationV46(), WelnoNorInitialMigration())
            .forEach { it.migrate(realm, 36, 47) }

        assertNull(realm.schema.get("NotificationCenterItemDb"))
        assertNull(realm.schema.get("WelnoNorDb"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun stateTimestampStepThrowsWhenTheWelnoNorClassWasNotCreatedFirst() {
        // The timestamp step on its own, with no WelnoNorDb class created, must throw
        // IllegalArgumentException.
        WelnoNorStateTimestampMigration().migrate(realmAt(40), 40, 47)
    }

    @Test
    fun stateTimestampIsRequiredOnceTheClassExists() {
        val realm = realmAt(33)
        // The initial step creates WelnoNorDb, after which the timestamp step can make its field
        // required.
        WelnoNorInitialMigration().migrate(realm, 33, 47)
        WelnoNorStateTimestampMigration().migrate(realm, 33, 47)

        assertTrue(realm.schema.get("WelnoNorDb")!!.isRequired("stateReceivedTimestamp"))
    }
}
