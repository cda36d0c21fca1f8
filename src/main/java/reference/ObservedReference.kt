package reference

/**
 * A reference that a ReferenceWatcher is told of when it fails.
 */
interface ObservedReference
