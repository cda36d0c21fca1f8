package util.listener

import consumer.ConsumerListener

open class DelegatingConsumer : ConsumerListener {
  private var listener: ConsumerListener? = null

  /**
   * Sets the [ConsumerListener] to which the work will be delegated.
   */
  fun setListener(listener: ConsumerListener?) {
    this.listener = listener
  }

  override
  /**
   * Throws NullPointerException while no listener is set, including after setListener(null).
   */
  fun accept(t: Any?) {
    (listener ?: throw NullPointerException("Listener is not set.")).accept(t)
  }
}
