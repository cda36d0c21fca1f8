/*
 * Holds the current input source in Compose state, so readers recompose when it changes, and
 * reports every set to a callback.
 */
package app.input

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

public class InputSourceState(
    source: InputSource,
    onChanged: Function1<InputSource, Unit>
) : InputSourceHolder {
    private val _source: MutableState<InputSource> = mutableStateOf(source)

    private val onChanged: Function1<InputSource, Unit>

    public override val source: InputSource
        get() = _source.value

    /**
     * Fires the callback after the write, even when the value is unchanged; the constructor's
     * initial source never triggers it.
     */
    public fun setSource(source: InputSource) {
        _source.value = source;
        onChanged(source);
    }

    init {
        this.onChanged = onChanged;
    }
}
