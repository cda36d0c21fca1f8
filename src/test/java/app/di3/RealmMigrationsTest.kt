/*
 * Runs the app's Realm migration from schema version 1 up to the configured version on a nearly
 * empty dynamic realm. It then checks that each listed model class ends with exactly the fields
 * its Java class declares. The configuration comes from a Koin application built only for this
 * test with `module`, so no global Koin context is started.
 */
package app.di3

import androidx.test.core.app.ApplicationProvider
import com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListIngredientDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListQuantityDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb
import io.realm.DynamicRealm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class RealmMigrationsTest {
    @Test
    fun upgradeFrom1GivesEachClassTheMigrationsCreateEveryFieldOfItsModel() {
        val koin = koinApplication {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(module)
        }.koin
        val configuration = koin.get<RealmConfiguration>()
        // A fresh realm at version 1 with a default configuration. The migration is applied to it
        // by hand rather than by opening the app's configuration.
        val realm = DynamicRealm.getInstance(RealmConfiguration.Builder().schemaVersion(1).build())
        // The recipe details class is older than version 1; later steps add to it.
        realm.schema.create("RecipeDetailsDb")

        // Runs every step from 1 to the current schema version in one call. Steps that add to
        // RecipeDetailsDb need the class created above to exist.
        configuration.migration.migrate(realm, 1, configuration.schemaVersion)

        // Each class a migration creates (the thermomix versions' class is dropped again at 24).
        listOf(
            ShoppingListDb::class.java, ShoppingListRecipeDb::class.java, ShoppingListIngredientDb::class.java,
            ShoppingListQuantityDb::class.java, ShoppingListAdditionalItemDb::class.java,
            com.evromex.android.galtarex.data.datasource.MideVioDb::class.java,
            com.evromex.android.foryou.data.datasource.SegmentDb::class.java,
            com.evromex.android.foundation.data.keyvalue.KeyValueDb::class.java,
            com.evromex.android.profile.data.purchases.model.ProductDb::class.java,
            com.evromex.android.foundation.data.notificationcenter.talrinix.model.WelnoNorDb::class.java,
            com.evromex.android.myrecipes.data.models.MelleLiaDetailsDb::class.java,
            com.evromex.android.myrecipes.data.models.MelleLiaDb::class.java,
            com.evromex.android.foundation.data.recommender.RecipeRecommendationDb::class.java,
            com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb::class.java,
        ).forEach { model ->
            val fields = model.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.map { it.name }.toSet()
            // Static fields are filtered out because Realm stores only instance fields. The simple
            // name serves both as the schema class name and as the assertion message, so a
            // mismatch names the model.
            assertEquals(model.simpleName, fields, realm.schema.get(model.simpleName)!!.fieldNames)
        }
    }
}
