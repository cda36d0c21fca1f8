/*
 * Shows the "SubscriptionRecord" React Native component using the shared fragment behavior.
 */
package app.reactnative

/**
 * 专门用于订阅记录的 Fragment
 */
class SubscriptionRecordFragment : RnMvpFragment() {

    override val componentName: String = "SubscriptionRecord"

}
