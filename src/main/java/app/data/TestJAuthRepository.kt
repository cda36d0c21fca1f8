/*
 * TestApiRepository implementation holding a CoachingBannerApi; it declares no members of its own.
 */
package app.data

import app.data.config.TestApiRepository

public class TestJAuthRepository constructor(private val testJAuthApi: CoachingBannerApi) : TestApiRepository
