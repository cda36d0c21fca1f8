/*
 * Key/value store backed by the private "globalSharedPreferences" file. Reads and writes run
 * lazily inside RxJava sources, except getString, which reads at once. Edits use apply, which
 * updates memory immediately and writes to disk in the background. The all property is what
 * KeyValueDbMigration copies into Realm.
 */
package app.keyvalue

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import android.content.Context

class SharedPreferencesGlobalStore(context: Context) : KeyValueStore {

    private val preferences = context.getSharedPreferences("globalSharedPreferences", Context.MODE_PRIVATE)

    override fun contains(key: String): Single<Boolean> = Single.fromCallable { preferences.contains(key) }

    override fun insert(key: String, value: String): Completable = Completable.fromAction { preferences.edit().putString(key, value).apply() }

    /**
     * The assertion holds because the default is non-null, while a stored non-string value makes
     * getString throw ClassCastException.
     */
    override fun getString(key: String, default: String): String = preferences.getString(key, default)!!

    override fun observe(key: String): Flowable<String> {
        throw Exception("Not yet implemented")
    }

    val all: Single<Map<String, String>>
        get() = Single.fromCallable {
            // Every stored value is cast to String, so any other preference type makes this Single
            // fail.
            preferences.all.mapValues { it.value as String }
        }

    override fun remove(key: String) = Completable.fromAction { preferences.edit().remove(key).apply() }

    override fun clear() = Completable.fromAction { preferences.edit().clear().apply() }

    companion object
}
