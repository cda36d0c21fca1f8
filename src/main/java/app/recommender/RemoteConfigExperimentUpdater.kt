/*
 * Acts as a login step: execute takes the result of ExperimentFeedProvider.getFeed() and chains
 * the observer's rescheduleRecommenderNotifications after it through g.
 */
package app.recommender

import app.experiment.ExperimentFeedProvider
import auth.login.LoginHandler

class RemoteConfigExperimentUpdater(
    private val updateRemoteConfigExperimentUseCase: ExperimentFeedProvider,
    private val recommenderNotificationLifecycleObserver: RecommenderNotificationLifecycleObserver,
) : LoginHandler {
    override fun execute(): Fg.b_2 =
        updateRemoteConfigExperimentUseCase
            .getFeed()
            .g(recommenderNotificationLifecycleObserver.rescheduleRecommenderNotifications())
}
