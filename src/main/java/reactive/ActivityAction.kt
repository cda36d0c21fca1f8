package reactive

import io.reactivex.rxjava3.core.Completable

/** What a cooking-activity message leads to (storing or completing the activity); runs when subscribed. */
typealias ActivityAction = Completable
