/*
 * Keeps permanent pairs in their own private "permanentSharedPreferences" file, apart from the
 * global file, so clearing that store leaves these entries intact. It offers no clear or observe,
 * and edits are saved with apply.
 */
package app.keyvalue

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import android.content.Context

class SharedPreferencesPermanentStore(context: Context) : PermanentKeyValueStore {

    private val preferences = context.getSharedPreferences("permanentSharedPreferences", Context.MODE_PRIVATE)

    override fun contains(key: String): Single<Boolean> = Single.fromCallable { preferences.contains(key) }

    override fun insert(key: String, value: String): Completable = Completable.fromAction { preferences.edit().putString(key, value).apply() }

    /**
     * A non-null default keeps the assertion true.
     */
    override fun getString(key: String, default: String): String = preferences.getString(key, default)!!

    override fun remove(key: String) = Completable.fromAction { preferences.edit().remove(key).apply() }

    companion object
}
