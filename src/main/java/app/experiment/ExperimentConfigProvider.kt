/*
 * Passes the experiment stream straight through from the injected repository, adding nothing.
 */
package app.experiment

import Fg.b_2

class ExperimentConfigProvider(private val remoteConfigExperimentRepository: ExperimentRepository) {

    fun getExperimentStream(): b_2 {
        return remoteConfigExperimentRepository.getExperimentStream()
    }
}
