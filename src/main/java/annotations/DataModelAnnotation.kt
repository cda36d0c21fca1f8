package annotations

/**
 * Marks a class that is read from or written to JSON, a parcel or the database, so that its
 * members keep their names.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class DataModelAnnotation
