package app.keyvalue

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.data.RealmFactory
import app.data.RealmSourceImpl
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CombinedKeyValueStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val realmFactory = RealmFactory(RealmConfiguration.Builder().schemaVersion(47).build())
    private val store = CombinedKeyValueStore(
        dataSource = RealmKeyValueStore(RealmSourceImpl(realmFactory), realmFactory),
        permanentDataSource = SharedPreferencesPermanentStore(context),
    )

    @Test
    fun valuesAreReadBackAndClearKeepsThePermanentOnes() {
        store.insert("lastSync", "1").blockingAwait()
        store.insert("lastSync", "2").blockingAwait()
        store.putString("consent", "yes").blockingAwait()

        assertEquals("2", store.getString("lastSync", "0"))
        assertEquals(true, store.contains("lastSync").blockingGet())

        store.clear().blockingAwait()

        assertEquals("0", store.getString("lastSync", "0"))
        assertEquals("yes", store.getPermanentString("consent", "no"))
    }

    @Test
    fun observeFollowsTheKeyOnceItIsWritten() {
        val observer = store.observe("user").test()
        store.insert("user", "ann").blockingAwait()
        observer.awaitCount(1).assertValues("ann")
        store.insert("user", "bob").blockingAwait()

        observer.awaitCount(2).assertValues("ann", "bob")
        store.remove("user").blockingAwait()
        assertEquals(false, store.contains("user").blockingGet())
        observer.await(200, TimeUnit.MILLISECONDS)
        observer.assertValues("ann", "bob")
    }
}
