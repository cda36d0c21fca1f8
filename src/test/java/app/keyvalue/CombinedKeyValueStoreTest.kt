/*
 * Checks the key-value repository that Koin's global context provides, together with the settings
 * repository over the same data. Plain inserts overwrite each other and are dropped by clear.
 * Values written with putString survive clear and can be read back through getPermanentString. An
 * observer of a key gets each value written to it and nothing when the key is removed.
 */
package app.keyvalue

import app.repository.KeyValueRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CombinedKeyValueStoreTest {
    // The settings as the Application's Koin modules wire them: Realm and SharedPreferences stores.
    private val store = GlobalContext.get().get<KeyValueRepository>()
    /**
     * The observe test subscribes here but writes through store, so it passes only if both share
     * the same stored data.
     */
    private val settings = GlobalContext.get().get<SettingsRepository>()

    @Test
    fun valuesAreReadBackAndClearKeepsThePermanentOnes() {
        store.insert("lastSync", "1").blockingAwait()
        // A second insert to the same key replaces the first, so getString returns "2".
        store.insert("lastSync", "2").blockingAwait()
        store.putString("consent", "yes").blockingAwait()

        assertEquals("2", store.getString("lastSync", "0"))
        assertEquals(true, store.contains("lastSync").blockingGet())

        store.clear().blockingAwait()

        // Once the key is gone, the given default "0" comes back.
        assertEquals("0", store.getString("lastSync", "0"))
        assertEquals("yes", store.getPermanentString("consent", "no"))
    }

    @Test
    fun aPutStringValueReadsBackThroughGetString() {
        store.putString("locale", "de_DE").blockingAwait()
        assertEquals("de_DE", store.getString("locale", "en_GB"))
    }

    @Test
    fun observeFollowsTheKeyOnceItIsWritten() {
        // Subscribes before the key exists; the first assertion allows only "ann", so an absent
        // key emits nothing.
        val observer = settings.observe("user").test()
        store.insert("user", "ann").blockingAwait()
        observer.awaitCount(1).assertValues("ann")
        store.insert("user", "bob").blockingAwait()

        observer.awaitCount(2).assertValues("ann", "bob")
        // A removal emits no value: after waiting 200 ms the observer still holds only the two
        // writes.
        store.remove("user").blockingAwait()
        assertEquals(false, store.contains("user").blockingGet())
        observer.await(200, TimeUnit.MILLISECONDS)
        observer.assertValues("ann", "bob")
    }
}
