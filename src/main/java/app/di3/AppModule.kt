/*
 * Wires the Realm database and key-value stores into Koin as singletons. One RealmConfiguration at
 * schema version 47 spans eight Realm modules; RealmFactory wraps it, RealmSourceImpl wraps the
 * factory, and RealmKeyValueStore takes both. The configuration's migration callback pulls the
 * named migration list from Koin and passes every upgrade to each step in turn. The permanent
 * store stands apart, built only from the Android context.
 */
package app.di3

import app.welnonor.migration.WelnoNorIdMigration
import app.welnonor.migration.WelnoNorInitialMigration
import app.welnonor.migration.WelnoNorRecipeIdMigration
import app.welnonor.migration.WelnoNorRecipeImageMigration
import app.welnonor.migration.WelnoNorStateTimestampMigration
import app.galtarex.migration.AddCreatedAtMigration
import app.galtarex.migration.ImageUrlOptionalMigration
import app.galtarex.migration.InitialSchemaMigration
import app.galtarex.migration.TotalTimeMigration
import app.galtarex.migration.WorkStatusMigration
import app.data.RealmFactory
import app.data.RealmProvider
import app.data.RealmSourceImpl
import app.db.migration.PlannerRecipeMigration
import app.db.migrations.CategoriesMigration
import app.db.migrations.DevicesAndAccessoriesMigration
import app.db.migrations.InCollectionsMigration
import app.db.migrations.OwnedThermomixVersionsCreationMigration
import app.db.migrations.RecipeDetailsAdditionalDevicesMigration
import app.db.migrations.RecipeDetailsCarouselAssetsMigration
import app.db.migrations.RecipeDetailsMarketsMigration
import app.db.migrations.RecipeDetailsOptionalDevicesMigration
import app.db.migrations.RecipeIngredientAlternativeMigration
import app.db.migrations.RecipeIngredientShoppingCategoryMigration
import app.db.migrations.RecipeNutritionQuantityMigration
import app.db.migrations.RecipeTagsMigration
import app.db.migrations.RecipeUtensilsMigration
import app.db.migrations.ThermomixVersionRemovalMigration
import app.db.migrations.VariantClusterDefaultIdMigration
import app.db.migrations.VariantClusterMigration
import app.keyvalue.KeyValueDbMigration
import app.keyvalue.KeyValueStore
import app.keyvalue.PermanentKeyValueStore
import app.keyvalue.RealmKeyValueStore
import app.keyvalue.SharedPreferencesGlobalStore
import app.keyvalue.SharedPreferencesPermanentStore
import app.realm.migrations.ProductDbMigration
import app.shoppinglist.data.ShoppingListMigration
import app.shoppinglist.data.ShoppingListMigrationV18
import app.shoppinglist.data.ShoppingListMigrationV20
import app.shoppinglist.data.ShoppingListMigrationV21
import app.shoppinglist.data.ShoppingListMigrationV23
import app.shoppinglist.data.ShoppingListMigrationV28
import app.shoppinglist.data.ShoppingListMigrationV45
import data.migrations.mellelia.MelleLiaMigration
import data.migrations.mellelia.RecipeTotalTimeMigration
import data.migrations.recommendation.RecipeRecommendationMigration
import db.migration.notification.NotificationCenterMigrationV25
import db.migration.notification.NotificationCenterMigrationV27
import db.migration.notification.NotificationCenterMigrationV29
import db.migration.notification.NotificationCenterMigrationV30
import db.migration.notification.NotificationCenterMigrationV33
import db.migration.notification.NotificationCenterMigrationV46
import database.migration.SegmentRealmMigration
import io.realm.RealmConfiguration
import io.realm.RealmMigration
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import com.evromex.android.galtarex.data.datasource.GaltaRexRealmModule
import com.evromex.android.foryou.data.datasource.ForYouRealmModule
import com.evromex.android.foundation.data.FoundationRealmModule
import com.evromex.android.myrecipes.data.MyRecipeRealmModule
import com.evromex.android.planner.data.PlannerRealmModule
import com.evromex.android.profile.data.ProfileRealmModule
import com.evromex.android.recipe.data.RecipeRealmModule
import com.evromex.android.shoppinglist.data.datasource.ShoppingListRealmModule

/**
 * Each single is created on first request and then shared; Koin resolves dependencies at that
 * moment, so the order of definitions here doesn't matter.
 */
internal val module = module {
  // Registered by its concrete type, RealmConfiguration, since no explicit type is given.
  single { createRealmConfiguration(this) }

  // Depends on the configuration, so asking for the factory first builds the configuration.
  single { provideRealmConfigHolder(this) }
  // Bound only as RealmProvider; a lookup for RealmSourceImpl itself would not resolve.
  single<RealmProvider> { provideRealmProvider(this) }

  // Bound as KeyValueStore and built on the Realm provider and factory rather than on
  // SharedPreferences.
  single<KeyValueStore> { provideRealmRepository(this) }
  // Bound as PermanentKeyValueStore; its only input is the Android context, so it needs no Realm
  // singleton.
  single<PermanentKeyValueStore> { provideSessionStore(this) }

  // All migrations run in list order on every schema upgrade
  single(named("realm migrations")) { provideRealmMigrations(this) }

}

/**
 * Called once by its single definition. Realm runs the migration block only for an existing file
 * whose stored version is below 47; a fresh file gets the schema of these eight modules directly.
 * A new schema change needs a higher number here plus a step in provideRealmMigrations guarded by
 * oldVersion below it, for example oldVersion < 48 after raising this to 48.
 */
private fun createRealmConfiguration(scope: Scope): RealmConfiguration {
  // The migration list is fetched from Koin only when Realm runs a migration. Every entry receives
  // the same old and new versions, so each step must check oldVersion itself. Example: a file at
  // version 36 upgrading to 47 runs the WelnoNor steps guarded by 37, 40 and 42, and skips
  // those guarded by 34 and 35.
  return RealmConfiguration.Builder()
    .schemaVersion(47)
    .modules(
      RecipeRealmModule(),
      MyRecipeRealmModule(),
      FoundationRealmModule(),
      PlannerRealmModule(),
      GaltaRexRealmModule(),
      ShoppingListRealmModule(),
      ProfileRealmModule(),
      ForYouRealmModule()
    )
    .migration { realm, oldVersion, newVersion ->
      scope.get<List<RealmMigration>>(named("realm migrations")).forEach { migration ->
        migration.migrate(realm, oldVersion, newVersion)
      }
    }

    .build()

}

/**
 * Wraps the shared configuration; Koin infers the requested type from the constructor parameter.
 */
private fun provideRealmConfigHolder(scope: Scope): RealmFactory {
  return RealmFactory(realmConfiguration = scope.get())
}

/**
 * RealmSourceImpl receives the RealmFactory singleton, so provider and factory share one
 * configuration.
 */
private fun provideRealmProvider(scope: Scope): RealmProvider {
  return RealmSourceImpl(
    realmFactory = scope.get(),
  )
}

/**
 * Both arguments resolve to the existing singletons rather than to new instances.
 */
private fun provideRealmRepository(scope: Scope): KeyValueStore {
  return RealmKeyValueStore(
    realmProvider = scope.get(),
    realmFactory = scope.get(),
  )
}

/**
 * androidContext() throws when Koin was started without an Android context, so this definition
 * needs one.
 */
private fun provideSessionStore(scope: Scope): PermanentKeyValueStore {
  return SharedPreferencesPermanentStore(context = scope.androidContext())
}

/**
 * Built on first request and then reused, since the list is a single. KeyValueDbMigration gets its
 * own SharedPreferencesGlobalStore built here, separate from the PermanentKeyValueStore singleton.
 * Example of the ordering rule: a file at version 33 runs WelnoNorInitialMigration, guarded below
 * 34, which creates WelnoNorDb, and then WelnoNorRecipeIdMigration, guarded below 35, adds
 * recipeId to it.
 */
@Suppress("LongMethod")
private fun provideRealmMigrations(scope: Scope): List<RealmMigration> {
  // Steps run in list order, not sorted by version. A step that creates a class must come before
  // the steps that add fields to it. Otherwise their schema lookup returns null:
  // WelnoNorRecipeIdMigration would then skip silently, and
  // WelnoNorStateTimestampMigration would throw.
  return listOf(
    KeyValueDbMigration(
      sharedPreferencesDataSource = SharedPreferencesGlobalStore(
        context = scope.androidContext(),
      ),
    ),
    RecipeUtensilsMigration(),
    RecipeTagsMigration(),
    CategoriesMigration(),
    OwnedThermomixVersionsCreationMigration(),
    InCollectionsMigration(),
    RecipeDetailsAdditionalDevicesMigration(),
    RecipeDetailsMarketsMigration(),
    RecipeIngredientAlternativeMigration(),
    RecipeNutritionQuantityMigration(),
    InitialSchemaMigration(),
    ImageUrlOptionalMigration(),
    AddCreatedAtMigration(),
    PlannerRecipeMigration(),
    VariantClusterMigration(),
    VariantClusterDefaultIdMigration(),
    ShoppingListMigrationV18(),
    RecipeIngredientShoppingCategoryMigration(),
    ShoppingListMigrationV20(),
    ShoppingListMigrationV21(),
    ShoppingListMigration(),
    ShoppingListMigrationV23(),
    ThermomixVersionRemovalMigration(),
    NotificationCenterMigrationV25(),
    RecipeDetailsOptionalDevicesMigration(),
    NotificationCenterMigrationV27(),
    ShoppingListMigrationV28(),
    NotificationCenterMigrationV29(),
    NotificationCenterMigrationV30(),
    MelleLiaMigration(),
    WorkStatusMigration(),
    NotificationCenterMigrationV33(),
    WelnoNorInitialMigration(),
    WelnoNorRecipeIdMigration(),
    RecipeRecommendationMigration(),
    WelnoNorRecipeImageMigration(),
    RecipeTotalTimeMigration(),
    TotalTimeMigration(),
    WelnoNorIdMigration(),
    ProductDbMigration(),
    WelnoNorStateTimestampMigration(),
    RecipeDetailsCarouselAssetsMigration(),
    DevicesAndAccessoriesMigration(),
    ShoppingListMigrationV45(),
    NotificationCenterMigrationV46(),
    SegmentRealmMigration(),
  )
}
