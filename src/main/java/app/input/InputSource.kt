/*
 * Wraps a raw integer as an input kind, with value-based equality and a display name. Only 1 and 2
 * have names. The companion holds them as raw ints, and equals, hashCode and toString all go
 * through its helpers.
 */
package app.input

public class InputSource private constructor(private val value: Int) {
    public fun getValue(): Int = value

    public override fun equals(other: Any?): Boolean = InputSource.valuesEqual(value, other)

    public override fun hashCode(): Int = InputSource.hashValue(value)

    public override fun toString(): String = InputSource.nameOf(value)

    public companion object {
        private val TOUCH: Int = InputSource.rawValue(1)

        private val KEYBOARD: Int = InputSource.rawValue(2)

        public fun getTouch(): Int = InputSource.TOUCH

        public fun getKeyboard(): Int = InputSource.KEYBOARD

        // Accepts any integer without checking it, so unnamed values can exist, and they print as
        // Error.
        public fun of(value: Int): InputSource = InputSource(value)

        public fun rawValue(value: Int): Int = value

        // Only another InputSource with the same raw value counts as equal; a bare Int such as 1
        // does not.
        public fun valuesEqual(first: Int, other: Any?): Boolean {
            if (other is InputSource) {
                return first == other.getValue()
            } else {
                return false
            }
        }

        public fun sameValue(first: Int, second: Int): Boolean = first == second

        public fun hashValue(value: Int): Int = value.hashCode()

        public fun nameOf(value: Int): String {
            if (InputSource.sameValue(value, InputSource.Companion.getTouch())) {
                return "Touch"
            }
            if (InputSource.sameValue(value, InputSource.Companion.getKeyboard())) {
                return "Keyboard"
            }
            return "Error"
        }
    }
}
