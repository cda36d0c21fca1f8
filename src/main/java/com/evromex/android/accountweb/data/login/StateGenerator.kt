/*
 * Issues 16-letter random state strings; matches() compares input with the latest one, so it
 * returns false before generateState() runs.
 */
package com.evromex.android.accountweb.data.login

class StateGenerator : RandomCodeGenerator() {

    override val length: Int
        get() = 16

    override val charset: List<Char>
        get() = letters

    fun generateState(): String = regenerate()

    fun matches(value: String): Boolean = value == lastValue

    private companion object
}
