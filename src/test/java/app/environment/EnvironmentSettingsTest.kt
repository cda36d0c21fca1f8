/*
 * Loads three named base URLs into the global Koin context around each test. It checks that the
 * environment use cases start from the default URL and, after an update to the demo URL, report
 * that URL and a demo environment. The module is unloaded after each test so these names do not
 * reach other tests.
 */
package app.environment

import app.data.config.EnvironmentRepository
import app.data.config.LoadEnvironmentUseCase
import app.data.config.SetEnvironmentUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EnvironmentSettingsTest {
    private val urls = module {
        single(named("default base url")) { "http://127.0.0.1:9001" }
        single(named("prod base url")) { "https://prod.example" }
        single(named("demo base url")) { "https://demo.example" }
    }

    @Before
    fun setUp() = loadKoinModules(urls)

    @After
    fun tearDown() = unloadKoinModules(urls)

    @Test
    fun baseUrlStartsAtTheSettingAndFollowsTheChosenEnvironment() {
        val koin = getKoin()
        assertEquals("http://127.0.0.1:9001", koin.get<LoadEnvironmentUseCase>().loadEnvironment().blockingGet())

        // blockingAwait finishes the write before the repository is read.
        koin.get<SetEnvironmentUseCase>().updateBaseUrl("https://demo.example").blockingAwait()

        assertEquals("https://demo.example", koin.get<EnvironmentRepository>().getBaseUrl())
        assertEquals(true, koin.get<EnvironmentRepository>().isDemoEnvironment().blockingGet())
    }
}
