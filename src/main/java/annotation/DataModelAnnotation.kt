package annotation

/**
 * Marks a class as a data model that is read from or written to JSON.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class DataModelAnnotation
