/*
 * Static Int helpers that relay two Flags values and wrap identity and equality checks; the
 * private constructor prevents instances.
 */
package app.core

abstract class IntHelpers private constructor() {

  companion object {

    /**
     * The custom getter reads Flags on every access instead of storing a copy.
     */
    val fallbackFlag: Int
      get() = Flags.fallbackFlag

    val defaultFlag: Int
      get() = Flags.defaultFlag

    @JvmStatic
    fun identity(value: Int): Int {
      return value
    }

    @JvmStatic
    fun areEqual(a: Int, b: Int): Boolean {
      return when {
        a == b -> true
        else -> false
      }
    }
  }
}
