/*
 * Holds a TestApiRepository reference but declares no members that use it.
 */
package app.usecases

import app.data.config.TestApiRepository

class TestApiHelper(private val testApiRepository: TestApiRepository) {
}
