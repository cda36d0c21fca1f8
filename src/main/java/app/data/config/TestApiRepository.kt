package app.data.config

/**
 * The test API's repository: TestJAuthRepository implements it and TestApiHelper holds it; neither
 * calls a member of it.
 */
interface TestApiRepository
