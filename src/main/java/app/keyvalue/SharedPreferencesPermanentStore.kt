package app.keyvalue

import Fg.b_2
import Fg.w_2
import android.content.Context

class SharedPreferencesPermanentStore(context: Context) : PermanentKeyValueStore {

    /**
     * This is a separate file from the global store, so the global store's clear() leaves these
     * entries untouched.
     */
    private val preferences = context.getSharedPreferences("permanentSharedPreferences", Context.MODE_PRIVATE)

    override fun contains(key: String): w_2<Boolean> = w_2.w { preferences.contains(key) }

    override fun insert(key: String, value: String): b_2 = b_2.G { preferences.edit().putString(key, value).apply() }

    /**
     * When the key is absent, the non-null default is returned.
     */
    override fun getString(key: String, default: String): String = preferences.getString(key, default)!!

    override fun remove(key: String) = b_2.G { preferences.edit().remove(key).apply() }

    companion object
}
