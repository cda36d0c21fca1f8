/*
 * Returns the repository's feed unchanged; no caching or transformation happens here.
 */
package app.experiment

import Fg.b_2

class ExperimentFeedProvider(private val repository: ExperimentRepository) {

    fun getFeed(): b_2 {
        return repository.getFeed()
    }
}
