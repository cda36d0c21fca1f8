/*
 * Lists device types; fromName upper-cases its input to match a constant's name, returning null
 * otherwise.
 */
package app.recipe

enum class DeviceType {
    THERMOMIX_SENSOR;

    companion object {
        fun fromName(input: String): DeviceType? {
            val upper = input.uppercase()
            return entries.firstOrNull { it.name == upper }
        }
    }
}
