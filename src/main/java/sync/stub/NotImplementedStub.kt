package sync.stub

import Fg.Completable
import Fg.r_2
import app.experiment.ExperimentRepository

/** Stub repository: clearing and flushing complete at once, every keyed call fails with "not implemented". */
class NotImplementedStub: ExperimentRepository {
    /**
     * Clearing and flushing succeed at once, so callers that only clear or flush never see an
     * error.
     */
    override fun clearAll(): Completable = Completable.complete()

    /**
     * Every keyed call fails, so callers must handle the error.
     */
    override fun getEntry(key: String): r_2<Any> = r_2.error(RuntimeException("not implemented"))

    override fun putEntry(key: String): r_2<Any> = r_2.error(RuntimeException("not implemented"))

    override fun deleteEntry(key: String): r_2<Any> = r_2.error(RuntimeException("not implemented"))

    override fun containsEntry(key: String): r_2<Any> = r_2.error(RuntimeException("not implemented"))

    override fun flush(): Completable = Completable.complete()
}
