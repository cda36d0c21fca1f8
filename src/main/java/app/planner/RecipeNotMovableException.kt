package app.planner

/** A planned recipe can't be moved to another day of the same week. */
class RecipeNotMovableException : Exception()
