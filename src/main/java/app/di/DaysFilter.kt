package app.di

/** Which planned days a planner list shows: all, only those of the current week, or the others. */
enum class DaysFilter {
    NONE,
    TODAY,
    NOT_TODAY
}
