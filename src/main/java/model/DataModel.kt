package model

/**
 * Marks a class as a data model of the shared network components. It carries no behaviour.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class DataModel
