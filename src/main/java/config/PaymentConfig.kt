package config

/** The Alipay app id that the purchase screen registers; none is registered for this build. */
object PaymentConfig {
    const val appId = ""
}
