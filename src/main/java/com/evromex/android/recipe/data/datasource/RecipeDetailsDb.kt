/*
 * Stores one recipe's full details as a Realm object under a primary-key id. It holds scalar
 * fields, plain string lists, and RealmList collections of nested Realm classes (stats, steps,
 * ingredients, hints, tags and more) that are persisted with the recipe.
 */
package com.evromex.android.recipe.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Every constructor parameter has a default, so Kotlin generates the no-argument constructor Realm
 * needs, and the class stays open so Realm can subclass it. Most lists start empty rather than
 * null, but carouselAssets, stats and headerImageUrl may be null.
 */
@DataModelAnnotation
open class RecipeDetailsDb(
    @PrimaryKey var id: String = "",
    var title: String = "",
    var headerImageUrl: String? = null,
    var carouselAssets: RealmList<String>? = RealmList(),
    var stats: StatsDb? = null,
    var thermomixVersions: RealmList<String> = RealmList(),
    var variantCluster: RealmList<VariantClusterDb> = RealmList(),
    var recipeUtensils: RealmList<RecipeUtensilsDb> = RealmList(),
    var recipeNutrition: RealmList<RecipeNutritionDb> = RealmList(),
    var recipeIngredientGroups: RealmList<RecipeIngredientGroupDb> = RealmList(),
    var recipeStepGroups: RealmList<RecipeStepGroupDb> = RealmList(),
    var recipeHints: RealmList<RecipeHintDb> = RealmList(),
    var tags: RealmList<RecipeTagDb> = RealmList(),
    var language: String? = "",
    var locale: String? = "",
    var categories: RealmList<CategoryDb> = RealmList(),
    var inCollections: RealmList<InCollectionsDb> = RealmList(),
    var additionalDevices: RealmList<String> = RealmList(),
    var optionalDevices: RealmList<String> = RealmList(),
    var markets: RealmList<String> = RealmList(),
    var targetCountries: RealmList<String> = RealmList(),
    var devicesAndAccessories: RealmList<DevicesAndAccessoriesDb> = RealmList()
) : RealmObject()
