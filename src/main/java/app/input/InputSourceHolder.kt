package app.input

/** Holds the input source in use (touch or keyboard), as [InputSourceState] keeps it. */
interface InputSourceHolder {
    val source: InputSource
}
