/*
 * Receives Firebase push messages and token refreshes. Each message's data map goes through two
 * independent paths that share one receipt time: one shows or dismisses a notification, the other
 * applies a cooking activity change. Activity changes and token registration run as subscriptions.
 * Those subscriptions are collected in one bag and disposed when the service is destroyed.
 */
package com.evromex.android.landara

import activities.CookingActivityFetcher
import app.welnonor.WelnoNor
import activities.CookingActivityRepository
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import disposables.DisposableBag
import java.util.Date
import logging.Logger
import notifications.RemoteMessageProcessor
import observables.observable
import org.koin.android.ext.android.inject
import parsing.CookingActivityParser
import parsing.PushMessageParser
import reactive.ActivityAction
import subscribers.subscribeWithCallbacks
import token.TokenProvider

internal class PushNotificationService : FirebaseMessagingService() {

    /**
     * Holds the subscriptions from activity handling and token registration until onDestroy
     * disposes them.
     */
    private val disposables = DisposableBag()

    private val messageProcessor: RemoteMessageProcessor by inject()

    private val messageParser: PushMessageParser by inject()

    private val activityParser: CookingActivityParser by inject()

    private val activityRepository: CookingActivityRepository by inject()

    private val activityFetcher: CookingActivityFetcher by inject()

    private val tokenProvider: TokenProvider by inject()

    // Finished activities are completed by id, all others are updated as a whole.
    private fun resolveActivityAction(welnoNor: WelnoNor): ActivityAction? {
        // The result is whatever the fetcher or repository returns, so the caller's null-safe
        // chain decides whether anything runs.
        return when {
            welnoNor.state == WelnoNor.WelnoNorState.DONE ->
                activityFetcher.completeActivity(welnoNor.id)
            else ->
                activityRepository.update(welnoNor)
        }
    }

    private fun handleActivityMessage(messageData: Map<String, String>, currentTime: Date) {
        // If parsing or the resolved action yields null, the chain stops and nothing is subscribed
        // or added to the bag.
        activityParser.parseActivity(messageData, currentTime)
            ?.let(this::resolveActivityAction)
            ?.observable()
            ?.let { action ->
                subscribeWithCallbacks(
                    action,
                    { Logger.logError(it, "Cooking activity could not be handled") },
                    { Logger.log("Cooking activity handled successfully") }
                )
            }
            ?.let(disposables::add)
    }

    private fun handleRemoteMessage(messageData: Map<String, String>, currentTime: Date) {
        // Data that does not parse as a push message is ignored; a dismissal removes the
        // notification with the message's id.
        messageParser
            .parseMessage(messageData, currentTime)
            ?.let { message ->
                when {
                    message.isDismissal ->
                        messageProcessor.dismiss(message.id)
                    else ->
                        messageProcessor.display(message)
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops any activity or token subscriptions still pending when the service
        // ends.
        disposables.dispose()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // One timestamp is captured so both parsers see the same receipt time.
        val messageReceivedTime = Date()
        Logger.log("onMessageReceived, message=$message")
        handleRemoteMessage(message.data, messageReceivedTime)
        // Both handlers run on every message, so one message can change a notification and an
        // activity.
        handleActivityMessage(message.data, messageReceivedTime)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.log("on new Token, token=$token")
        val disposable = subscribeWithCallbacks(
            tokenProvider.registerToken().observable(),
            { Logger.logError(it, "new token could not be registered") },
            { Logger.log("new token successfully registered") }
        )
        // Added to the bag so onDestroy can stop a registration that is still in progress.
        disposables.add(disposable)
    }
}
