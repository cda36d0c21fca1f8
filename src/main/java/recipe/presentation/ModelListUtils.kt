package recipe.presentation

/**
 * Keeps the input order.
 */
fun List<RecipeTag>.filterActive(): List<RecipeTag> {
    return filter { it.isActive }
}

/** Keeps the names matching a tag's api name (ignoring case) and maps them to their tags. */
fun List<String>.parseEnumNames(): List<RecipeTag> {
    // Order and duplicates are kept. A name that passes the filter but that fromName cannot
    // resolve is also dropped.
    return filter { name -> RecipeTag.entries.any { name.equals(it.apiName, ignoreCase = true) } }
        .mapNotNull { RecipeTag.fromName(it) }
}
