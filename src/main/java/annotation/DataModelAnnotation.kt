package annotation

/**
 * Marks a class as a data model (transfer or database object). It carries no behaviour.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class DataModelAnnotation
