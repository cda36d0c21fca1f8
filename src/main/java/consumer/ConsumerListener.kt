package consumer

/**
 * Takes the values handed to it (DelegatingConsumer passes each on to the one it is given).
 */
interface ConsumerListener {
    fun accept(t: Any?)
}
