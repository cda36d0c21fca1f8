/*
 * Groups an action dispatcher, a repository status reader and two analytics trackers into one
 * immutable value.
 */
package app.presentation.base

import app.analytics.AnalyticsTracker
import app.analytics.EventLogger
import app.di4.ActionDispatcher
import app.home.status.RepositoryStatusReader

data class MvpPresenterParams(
  val rxBroadcast: ActionDispatcher,
  val loadLocaleUseCase: RepositoryStatusReader,
  val eventTracker: EventLogger,
  val sensorsEventTracker: AnalyticsTracker,
)
